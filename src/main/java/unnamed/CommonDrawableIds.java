/*
 * Holds fixed drawable resource ids as int constants: the small g logos in standard and disabled
 * colors, an open-on-phone image, and the sign-in button icon and text drawables in dark and light
 * variants. The values are plain literals rather than references to a generated R class, so they
 * hold only while they match the app's compiled resources.
 */
package unnamed;

public final class CommonDrawableIds {

    public static final int googleg_disabled_color_18 = 2131230948;
    public static final int googleg_standard_color_18 = 2131230949;

    /**
     * These five are assigned in the static block instead of at declaration, so Java does not
     * treat them as compile-time constants: they cannot serve as switch case labels and are read
     * at run time instead of being inlined into other classes.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_disabled = 2131230910;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230909;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230907;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230908;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230914;
    public static final int common_google_signin_btn_icon_light_focused = 2131230912;
    public static final int common_google_signin_btn_icon_light_normal = 2131230913;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_disabled = 2131230919;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230918;
    public static final int common_google_signin_btn_text_dark_focused = 2131230916;
    public static final int common_google_signin_btn_text_dark_normal = 2131230917;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230923;
    public static final int common_google_signin_btn_text_light_focused = 2131230921;
    public static final int common_google_signin_btn_text_light_normal = 2131230922;

    static {
        common_full_open_on_phone = 2131230905;
        common_google_signin_btn_icon_dark = 2131230906;
        common_google_signin_btn_icon_light = 2131230911;
        common_google_signin_btn_text_dark = 2131230915;
        common_google_signin_btn_text_light = 2131230920;
    }

}
