/*
 * Integer Android resource IDs for five colours; the fields are static but not final, so any code
 * can reassign them.
 */
package app.resources;

public final class ColorResources {
    public static int colorOnPrimary = 2131099891;
    public static int trinity_mirror_apple_color = 2131100805;
    public static int trinity_mirror_facebook_color = 2131100806;
    public static int trinity_mirror_google_color = 2131100807;
    public static int trinity_mirror_twitter_color = 2131100808;
}
