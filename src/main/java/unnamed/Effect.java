package unnamed;

/** Glide 3's GlideAnimation under another name. */
public interface Effect<R> extends com.bumptech.glide.request.animation.GlideAnimation<R> {
}
