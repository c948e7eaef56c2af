/*
 * Holds integer identifiers for dimension values used by podcast screens and the main activity.
 */
package podcast.res;

public final class PodcastDimens {
    public static int main_activity_new_article_button_bottom_margin = 2131166240;
    public static int podcastImageHeight = 2131166542;
    public static int podcast_mini_player_height = 2131166543;
}
