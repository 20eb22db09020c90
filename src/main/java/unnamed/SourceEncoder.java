package unnamed;

/** Glide 3's Encoder (writes source data to the disk cache) under another name. */
public interface SourceEncoder<T> extends com.bumptech.glide.load.Encoder<T> {
}
