/*
 * Declares static int identifiers for layout names, ordered alphabetically with ascending values;
 * the class has no methods, so every use lies in code that reads these fields.
 */
package app.res;

public final class LayoutIds {
    public static int db_health_row_item = 2131624008;
    public static int developer_options_dialog_view = 2131624024;
    public static int feedback_app = 2131624042;
    /**
     * The three feedback_ entries hold consecutive values.
     */
    public static int feedback_commenting = 2131624043;
    public static int feedback_editorial = 2131624044;
    public static int fragment_db_health = 2131624055;
    public static int fragment_developer_options = 2131624056;
    public static int fragment_feedback = 2131624063;
    public static int fragment_my_account = 2131624074;
    /**
     * fragment_profile and its two suffixed variants take three consecutive values.
     */
    public static int fragment_profile = 2131624083;
    public static int fragment_profile_content = 2131624084;
    public static int fragment_profile_entry = 2131624085;
    public static int fragment_remote_config = 2131624088;
    public static int fragment_web_content = 2131624096;
    public static int history_item = 2131624101;
    /**
     * From here through myaccount_user_options the values form an unbroken run, with the
     * myaccount_ entries following directly after my_account_premium.
     */
    public static int my_account_premium = 2131624250;
    public static int myaccount_extras = 2131624251;
    public static int myaccount_preferences = 2131624252;
    public static int myaccount_sso_logged = 2131624253;
    public static int myaccount_sso_not_logged = 2131624254;
    public static int myaccount_sso_not_verified = 2131624255;
    public static int myaccount_toolbar = 2131624256;
    public static int myaccount_user_options = 2131624257;
    public static int us_privacy_consent_form = 2131624331;
}
