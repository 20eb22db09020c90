package unnamed;

/** Glide 3's GlideAnimationFactory: the animation for a resource from memory or not, first or not. */
public interface EffectFactory<R> {
    Effect<R> select(boolean isFromMemoryCache, boolean isFirstResource);
}
