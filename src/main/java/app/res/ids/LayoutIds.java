/*
 * Holds integer layout IDs for fragments, dialogs and item views in public static fields that are
 * not final, so they are not compile-time constants. A value is inflated by passing it to
 * Android's LayoutInflater. These are layout IDs and differ in value from the similarly named
 * fragment view IDs in ViewIds.
 */
package app.res.ids;

/**
 * Resource IDs for R.layout
 */
public final class LayoutIds {
    public static int fragment_account_created = 2131624046;
    public static int dialog_delete_account = 2131624025;
    public static int dialog_deleted_account_notification = 2131624026;
    public static int fragment_forgot_password_success = 2131624066;
    public static int fragment_forgot_password_error = 2131624065;
    public static int fragment_update_password = 2131624095;
    public static int dialog_notice_centre = 2131624027;
    public static int fragment_auth_container = 2131624052;
    public static int fragment_auth_entry = 2131624053;
    /**
     * Five email verification layouts: a base layout plus success, single-button, initial and
     * two-button error variants.
     */
    public static int fragment_email_verification = 2131624058;
    public static int fragment_email_verification_success = 2131624061;
    public static int fragment_email_verification_with_single_button = 2131624062;
    public static int fragment_email_verification_initial = 2131624060;
    public static int fragment_email_verification_error_with_two_buttons = 2131624059;
    public static int fragment_login_email = 2131624072;
    public static int fragment_register_email = 2131624087;
    public static int fragment_form = 2131624067;
    public static int fragment_forgot_password = 2131624064;
    /**
     * Item views for value lists and account values, the username dialog and register field
     * definitions, including a combo variant.
     */
    public static int view_value_item = 2131624388;
    public static int view_account_value_item = 2131624335;
    public static int dialog_username = 2131624028;
    public static int view_row_hint_chooser_resume = 2131624379;
    public static int view_row_hint_chooser = 2131624378;
    public static int view_register_field_def = 2131624373;
    public static int view_register_combo_field_def = 2131624372;
    /**
     * Three update-password state views: error, success and reset.
     */
    public static int view_update_password_error = 2131624385;
    public static int view_update_password_success = 2131624387;
    public static int view_update_password_reset = 2131624386;
}
