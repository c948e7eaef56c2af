/*
 * Groups integer identifiers for splash-screen theme attributes as public static fields; since
 * they are not final, each read returns whatever value the field holds at that moment.
 */
package app.splash;

public final class SplashScreenAttrs {

    public static int windowSplashScreenAnimatedIcon = 0x7f040734;

    public static int windowSplashScreenIconBackgroundColor = 0x7f040737;

    public static int postSplashScreenTheme = 0x7f04053b;

    public static int windowSplashScreenAnimationDuration = 0x7f040735;

    public static int windowSplashScreenBackground = 0x7f040736;

    public static int splashScreenIconSize = 0x7f0405e9;

}
