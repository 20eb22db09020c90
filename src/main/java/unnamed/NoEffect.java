package unnamed;

/** Glide 3's NoAnimation: shows the resource without animating. */
public final class NoEffect<R> implements Effect<R> {
    public static final NoEffect<?> NO_EFFECT = new NoEffect<>();

    @SuppressWarnings("unchecked")
    public static <R> Effect<R> get() {
        return (Effect<R>) NO_EFFECT;
    }

    @Override
    public boolean animate(R current, ViewAdapter adapter) {
        return false;
    }
}
