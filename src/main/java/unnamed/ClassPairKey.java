package unnamed;

/** Glide 3's MultiClassKey: a key made of two classes. */
public class ClassPairKey extends com.bumptech.glide.util.MultiClassKey {
    public ClassPairKey() {
    }

    public ClassPairKey(Class<?> first, Class<?> second) {
        super(first, second);
    }
}
