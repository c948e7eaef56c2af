/*
 * Holds integer resource identifiers, one public static field per named feature setting.
 */
package app.di;

public final class FeatureResourceIds {
  public static int ads_prefetch_enabled = 2131034114;
  public static int experiment_enabled = 2131034120;
  public static int image_alternates_enabled = 2131034121;
  public static int marfeel_enabled = 2131034126;
  public static int subscription_enabled = 2131034128;
}
