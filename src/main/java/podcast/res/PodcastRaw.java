/*
 * Holds the integer identifier of the raw wave Lottie animation resource.
 */
package podcast.res;

public final class PodcastRaw {
    public static int wave_lottie_animation = 2132017172;
}
