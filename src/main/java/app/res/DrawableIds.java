/*
 * Holds drawable names as static int identifiers for other code to read; the class only declares
 * fields, sorted by name, with values increasing in the same order.
 */
package app.res;

public final class DrawableIds {
    public static int ic_add = 2131231114;
    public static int ic_already_subscribed = 2131231116;
    /**
     * The three ic_db_health entries hold consecutive values.
     */
    public static int ic_db_health_clean = 2131231184;
    public static int ic_db_health_refresh = 2131231185;
    public static int ic_db_health_share = 2131231186;
    public static int ic_help = 2131231303;
    /**
     * ic_my_account_accessibility is spelled differently from the ic_myaccount entries that follow
     * it, yet its value comes directly before theirs.
     */
    public static int ic_my_account_accessibility = 2131231518;
    public static int ic_myaccount_dark_mode = 2131231519;
    public static int ic_myaccount_default_avatar = 2131231520;
    public static int ic_myaccount_feedback = 2131231521;
    public static int ic_myaccount_my_details = 2131231522;
    public static int ic_myaccount_notifications = 2131231523;
    public static int ic_myaccount_privacy = 2131231524;
    public static int ic_myaccount_privacy_policy = 2131231525;
    public static int ic_myaccount_share = 2131231526;
    public static int ic_myaccount_terms = 2131231527;
    public static int ic_myaccount_user_not_verified = 2131231528;
    public static int ic_myaccount_version = 2131231529;
    /**
     * The ic_profile_account entries run consecutively, but ic_profile_field_account skips one
     * value past them, so the numbering here is not contiguous.
     */
    public static int ic_profile_account_apple = 2131231550;
    public static int ic_profile_account_facebook = 2131231551;
    public static int ic_profile_account_gmail = 2131231552;
    public static int ic_profile_account_mail = 2131231553;
    public static int ic_profile_account_twitter = 2131231554;
    public static int ic_profile_field_account = 2131231556;
    public static int ic_profile_field_mail = 2131231557;
    public static int ic_profile_field_password = 2131231558;
    public static int ic_star_premium = 2131231582;
}
