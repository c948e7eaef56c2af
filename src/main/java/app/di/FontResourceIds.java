/*
 * Holds integer resource identifiers for fonts, one public static field per family and weight.
 * Callers can pass a typeface id by field name. The class has no methods and loads nothing itself.
 */
package app.di;

public final class FontResourceIds {
  public static int open_sans = 2131296272;
  public static int open_sans_bold = 2131296273;
  public static int open_sans_condensed_bold = 2131296274;
  public static int open_sans_condensed_extra_bold = 2131296275;
  public static int open_sans_condensed_light = 2131296276;
  public static int open_sans_condensed_medium = 2131296277;
  public static int open_sans_condensed_semi_bold = 2131296278;
  public static int open_sans_extra_bold = 2131296279;
  public static int open_sans_italic = 2131296280;
  public static int open_sans_light = 2131296281;
  public static int open_sans_medium = 2131296282;
  public static int open_sans_semi_bold = 2131296283;
  public static int poppins_black = 2131296284;
  public static int poppins_bold = 2131296285;
  public static int poppins_extra_bold = 2131296286;
  public static int poppins_light = 2131296287;
  public static int poppins_medium = 2131296288;
  public static int poppins_regular = 2131296289;
  public static int poppins_regular_italic = 2131296290;
  public static int roboto_extra_bold = 2131296293;
  public static int roboto_medium = 2131296294;
  public static int roboto_regular = 2131296296;
}
