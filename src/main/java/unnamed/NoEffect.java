/*
 * One shared instance serves every type: get casts it, which works because animate never touches
 * its arguments.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/** Glide 3's NoAnimation: shows the resource without animating. */
public final class NoEffect<R> implements GlideAnimation<R> {
    public static final NoEffect<?> NO_EFFECT = new NoEffect<>();

    @SuppressWarnings("unchecked")
    public static <R> GlideAnimation<R> get() {
        return (GlideAnimation<R>) NO_EFFECT;
    }

    /**
     * Returning false tells Glide the animation did not set the resource, so Glide sets it on the
     * target directly.
     */
    @Override
    public boolean animate(R current, ViewAdapter adapter) {
        return false;
    }
}
