/*
 * Groups integer identifiers for splash-screen icon sizes and for mask sizes and strokes, split by
 * whether the icon has a background, as non-final public static fields.
 */
package app.splash;

public final class SplashScreenDimens {

    public static int splashscreen_icon_size = 0x7f07056a;

    public static int splashscreen_icon_mask_size_no_background = 0x7f070566;

    public static int splashscreen_icon_mask_stroke_no_background = 0x7f070568;

    public static int splashscreen_icon_mask_size_with_background = 0x7f070567;

    public static int splashscreen_icon_mask_stroke_with_background = 0x7f070569;

    public static int splashscreen_icon_size_no_background = 0x7f07056b;

    public static int splashscreen_icon_size_with_background = 0x7f07056c;

}
