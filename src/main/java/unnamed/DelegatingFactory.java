package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Hands out one lazily built {@link DefaultEffect}, or {@link NoEffect} when the flags rule it out.
 */
public class DelegatingFactory<R> implements EffectFactory<R> {

    public final DefaultEffect.Factory factory;
    public GlideAnimation<R> delegate;

    public DelegatingFactory(DefaultEffect.Factory factory) {
        this.factory = factory;
    }

    @Override
    public GlideAnimation<R> select(boolean singleNotification, boolean skipFinal) {
        // A new DefaultEffect is built only when singleNotification is false and skipFinal is
        // true; every other combination yields NoEffect.
        if (singleNotification || !skipFinal) {
            return NoEffect.get();
        }
        // Unsynchronized lazy creation, so one instance is guaranteed only for single-threaded
        // callers.
        if (delegate == null) {
            delegate = new DefaultEffect<R>(factory);
        }

        return delegate;
    }
}
