/*
 * Chooses the Glide animation for a resource, based on whether it came from the memory cache and
 * whether it is the first resource shown.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/** Glide 3's GlideAnimationFactory: the animation for a resource from memory or not, first or not. */
public interface EffectFactory<R> {
    GlideAnimation<R> select(boolean isFromMemoryCache, boolean isFirstResource);
}
