package unnamed;

/** The design library's R.id under its shortened name. */
public final class d2 {
    public static final int mtrl_internal_children_alpha_tag = android.support.design.R.id.mtrl_internal_children_alpha_tag;
}
