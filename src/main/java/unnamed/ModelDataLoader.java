package unnamed;

/** Glide 3's ModelLoader under another name. */
public interface ModelDataLoader<T, Y> extends com.bumptech.glide.load.model.ModelLoader<T, Y> {
}
