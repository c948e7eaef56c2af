/*
 * Holds three static, non-final integer resource identifiers that other code reads by field name.
 */
package com.jaltevio.notifications;

public final class AirshipResourceIds {
  public static  int urban_airship_dev_app_key = 2132084217;

  public static  int urban_airship_dev_app_secret = 2132084218;

  public static  int urban_airship_uri_schema = 2132084220;
}
