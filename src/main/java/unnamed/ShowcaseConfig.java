/*
 * Plain mutable holder; the getters return whatever the setters stored, with no checks.
 */
package unnamed;

/**
 * Settings shared by the steps of a product tour: how long a step waits before it appears, the
 * shape cut out around its view and how far that shape reaches past the view. A value left unset
 * keeps the step's own default.
 */
public class ShowcaseConfig {
    /**
     * -1 marks padding that was never set, so a configured padding of 0 stays distinct from unset.
     */
    public static final int PADDING_UNSET = -1;

    /**
     * Starts at 0, and shape starts at null, until a setter runs.
     */
    public long delay;
    public ShowcaseShape shape;
    public int shapePadding = PADDING_UNSET;

    public long getDelay() {
        return delay;
    }

    /**
     * @param delay milliseconds between show() and the step appearing
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public ShowcaseShape getShape() {
        return shape;
    }

    public void setShape(ShowcaseShape shape) {
        this.shape = shape;
    }

    public int getShapePadding() {
        return shapePadding;
    }

    /**
     * @param shapePadding pixels the shape reaches past the highlighted view on every side
     */
    public void setShapePadding(int shapePadding) {
        this.shapePadding = shapePadding;
    }
}
