package unnamed;

/** The design library's R.styleable entries this tree names by number-free aliases. */
public final class StyleableResources {
    public static final int MaterialCardView_strokeColor = android.support.design.R.styleable.MaterialCardView_strokeColor;
    public static final int MaterialCardView_strokeWidth = android.support.design.R.styleable.MaterialCardView_strokeWidth;
}
