/*
 * Holds integer drawable resource IDs for dialog backgrounds, icons, header images and one
 * selector, kept in public static fields that are not final. A value is only an ID. It must be
 * resolved through Android resources, for example ContextCompat.getDrawable, before anything can
 * be drawn.
 */
package app.res.ids;

/**
 * Resource IDs for R.drawable
 */
public final class DrawableIds {
    /**
     * Backgrounds for the rounded and delete dialogs, plus the delete warning icon.
     */
    public static int view_rounded_dialog = 2131232055;
    public static int ic_delete_warning = 2131231188;
    public static int view_delete_dialog_background = 2131232053;
    public static int ic_close = 2131231182;
    public static int ic_done = 2131231192;
    /**
     * Success and error icons for forgot password, then password check and cancel icons.
     */
    public static int ic_forgot_password_error = 2131231227;
    public static int ic_forgot_password_success = 2131231228;
    public static int icon_small_check = 2131231627;
    public static int ic_register = 2131231566;
    public static int ic_pwd_cancel = 2131231561;
    public static int ic_pwd_check = 2131231562;
    public static int ic_login_person = 2131231364;
    /**
     * Each of the four header kinds (login, register, forgot password, account created) has four
     * fields: national, regional, football and an unsuffixed one. Choosing a variant means
     * choosing the field.
     */
    public static int ic_header_login_national = 2131231275;
    public static int ic_header_login_regional = 2131231276;
    public static int ic_header_login = 2131231273;
    public static int ic_header_login_football = 2131231274;
    public static int ic_header_register_national = 2131231297;
    public static int ic_header_register_regional = 2131231298;
    public static int ic_header_forgot_password_national = 2131231271;
    public static int ic_header_forgot_password_regional = 2131231272;
    public static int ic_header_forgot_password = 2131231269;
    public static int ic_header_forgot_password_football = 2131231270;
    public static int ic_header_register = 2131231295;
    public static int ic_header_register_football = 2131231296;
    public static int ic_header_account_created_national = 2131231267;
    public static int ic_header_account_created_regional = 2131231268;
    public static int ic_header_account_created = 2131231265;
    public static int ic_header_account_created_football = 2131231266;
    public static int ic_facebook = 2131231225;

    /**
     * The selector stands apart from the icon IDs above it.
     */
    public static int selector_primary_only = 2131231928;
}
