/*
 * Integer Android resource IDs for five string resources, held in static fields that are not final
 * and so can be reassigned by any code.
 */
package app.resources;

public final class StringResources {
    public static int trinity_mirror_error_generic_error = 2132084020;
    public static int trinity_mirror_social_network_apple = 2132084094;
    public static int trinity_mirror_social_network_facebook = 2132084095;
    public static int trinity_mirror_social_network_google = 2132084096;
    public static int trinity_mirror_social_network_twitter = 2132084097;
}
