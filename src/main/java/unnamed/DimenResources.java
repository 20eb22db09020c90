/*
 * Integer resource ids for dimension values, held as static fields so code can refer to dimensions
 * by name.
 */
package unnamed;

public final class DimenResources {
    /**
     * These two are assigned in the static block, so they are not compile-time constants; other
     * classes read them at run time once this class is initialized.
     */
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    /**
     * The inline-initialized ids are compile-time constants, so javac copies their values into any
     * class that uses them. Changing one here has no effect on such a class until it is
     * recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165284;
    public static final int compat_button_inset_vertical_material = 2131165285;
    public static final int compat_button_padding_horizontal_material = 2131165286;
    public static final int compat_button_padding_vertical_material = 2131165287;
    public static final int compat_control_corner_material = 2131165288;
    public static final int compat_notification_large_icon_max_height = 2131165289;
    public static final int compat_notification_large_icon_max_width = 2131165290;
    public static final int notification_action_icon_size = 2131165511;
    public static final int notification_action_text_size = 2131165512;
    public static final int notification_big_circle_margin = 2131165513;
    public static final int notification_content_margin_start = 2131165514;
    public static final int notification_large_icon_height = 2131165515;
    public static final int notification_large_icon_width = 2131165516;
    public static final int notification_main_column_padding_top = 2131165517;
    public static final int notification_media_narrow_margin = 2131165518;
    public static final int notification_right_icon_size = 2131165519;
    public static final int notification_right_side_padding_top = 2131165520;
    public static final int notification_small_icon_background_padding = 2131165521;
    public static final int notification_small_icon_size_as_large = 2131165522;
    public static final int notification_subtext_size = 2131165523;
    public static final int notification_top_pad = 2131165524;
    public static final int notification_top_pad_large_text = 2131165525;

    static {
        browser_actions_context_menu_max_width = 2131165267;
        browser_actions_context_menu_min_padding = 2131165268;
    }
}
