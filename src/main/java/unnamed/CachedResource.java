package unnamed;

/** Glide 3's Resource under the name the Glide pieces here use. */
public interface CachedResource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
