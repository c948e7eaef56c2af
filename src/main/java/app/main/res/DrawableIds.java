/*
 * Holds named int identifiers for icons and selectors, one public static field each; as the fields
 * are not final they are not compile-time constants, so they cannot serve as switch case labels.
 */
package app.main.res;

public final class DrawableIds {
    public static int ic_app_logo = 2131231117;
    public static int ic_bottom_nav_discover = 2131231157;
    public static int ic_bottom_nav_home_feed = 2131231158;
    /**
     * Toggle icons come as _off/_on pairs whose values differ by exactly one, e.g. mynews_off
     * 2131231159 and mynews_on 2131231160.
     */
    public static int ic_bottom_nav_mynews_off = 2131231159;
    public static int ic_bottom_nav_mynews_on = 2131231160;
    public static int ic_bottom_nav_podcast = 2131231161;
    public static int ic_bottom_nav_premium_off = 2131231162;
    public static int ic_bottom_nav_premium_on = 2131231163;
    public static int ic_bottom_nav_puzzles_off = 2131231164;
    public static int ic_bottom_nav_puzzles_on = 2131231165;
    public static int ic_bottom_nav_settings_off = 2131231166;
    public static int ic_bottom_nav_settings_on = 2131231167;
    public static int main_activity_bottom_nav_colors = 2131231700;
    public static int selector_mynews_item = 2131231926;
    public static int selector_premium_item = 2131231927;
    public static int selector_puzzles_item = 2131231929;
    public static int selector_settings_item = 2131231930;
}
