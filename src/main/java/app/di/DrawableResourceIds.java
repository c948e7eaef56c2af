/*
 * Holds integer resource identifiers for images, one public static field per named logo, icon,
 * header or notification image. The class has no methods, and callers read each field directly by
 * name.
 */
package app.di;

public final class DrawableResourceIds {
  public static int ic_app_logo = 2131231117;
  public static int ic_app_logo_no_background = 2131231118;
  public static int ic_entitlement_editors_pick_national = 2131231201;
  public static int ic_entitlement_exclusive_offers_national = 2131231204;
  public static int ic_entitlement_no_ad_national = 2131231210;
  public static int ic_entitlement_podcast_national = 2131231213;
  public static int ic_entitlement_puzzles_national = 2131231216;
  public static int ic_header_account_created_national = 2131231267;
  public static int ic_header_forgot_password_national = 2131231271;
  public static int ic_header_login_national = 2131231275;
  public static int ic_header_personalise_national = 2131231283;
  public static int ic_header_podcast_national = 2131231287;
  public static int ic_header_puzzle_national = 2131231293;
  public static int ic_header_register_national = 2131231297;
  public static int ic_header_saved_articles_national = 2131231301;
  public static int ic_launcher_foreground = 2131231361;
  public static int ic_notification_center_national_disabled = 2131231531;
  public static int ic_splash_foreground = 2131231575;
  public static int ic_stat_onesignal_default = 2131231583;
  public static int ic_value_comment_national = 2131231601;
  public static int ic_value_personalise_national = 2131231605;
  public static int ic_value_saved_articles_national = 2131231609;
  public static int ic_value_share_subscription_national = 2131231613;
  public static int notification_status_bar = 2131231864;
}
