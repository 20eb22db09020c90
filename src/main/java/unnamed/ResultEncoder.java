package unnamed;

/** Glide 3's ResourceEncoder (writes a decoded resource to the disk cache) under another name. */
public interface ResultEncoder<T> extends com.bumptech.glide.load.ResourceEncoder<T> {
}
