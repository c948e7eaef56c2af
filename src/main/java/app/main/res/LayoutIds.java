/*
 * Maps layout names for activities, fragments and onboarding views to int identifiers; being
 * static and non-final, each is read when used rather than copied in at compile time.
 */
package app.main.res;

public final class LayoutIds {
    public static int activity_external_link = 2131623964;
    public static int activity_main = 2131623967;
    public static int activity_splash = 2131623968;
    public static int fragment_initialization = 2131624069;
    public static int fragment_onboarding = 2131624077;
    public static int general_error_view_initialization = 2131624100;
    public static int view_onboarding_item = 2131624360;
    public static int view_onboarding_welcome = 2131624361;
}
