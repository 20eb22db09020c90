/*
 * Integer ids for notification layout views and tags, collected as static constants.
 */
package unnamed;

public final class NotificationIds {

    /**
     * These are compile-time constants, so classes that use them get the value copied in when they
     * are compiled; changing one means recompiling those classes.
     */
    public static final int action_container = 2131296274;
    public static final int action_divider = 2131296277;
    public static final int action_image = 2131296278;
    public static final int action_text = 2131296285;
    public static final int actions = 2131296286;
    public static final int async = 2131296304;
    public static final int blocking = 2131296318;
    public static final int chronometer = 2131296386;
    public static final int forever = 2131296531;
    public static final int icon = 2131296544;
    public static final int icon_group = 2131296545;
    public static final int info = 2131296593;
    public static final int italic = 2131296616;
    public static final int line1 = 2131296655;
    public static final int line3 = 2131296656;
    public static final int normal = 2131296738;
    public static final int notification_background = 2131296739;
    public static final int notification_main_column = 2131296740;
    public static final int notification_main_column_container = 2131296741;
    public static final int right_icon = 2131296803;
    public static final int right_side = 2131296804;
    /**
     * These three have no initializer and are set in the static block below, so they are not
     * compile-time constants. Their values are read at run time, and they cannot be used as case
     * labels in a switch.
     */
    public static final int tag_transition_group;
    public static final int tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners;
    public static final int text = 2131296880;
    public static final int text2 = 2131296881;
    public static final int time = 2131297057;
    public static final int title = 2131297058;

    static {
        tag_transition_group = 2131296877;
        tag_unhandled_key_event_manager = 2131296878;
        tag_unhandled_key_listeners = 2131296879;
    }
}
