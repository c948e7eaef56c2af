/*
 * Holds integer identifiers for podcast text: labels, relative date and time formats, and the
 * title and buttons of a dialog prompting an app update.
 */
package podcast.res;

public final class PodcastStrings {
    public static int label_at = 2132083285;
    public static int label_episodes = 2132083287;
    public static int label_explicit = 2132083288;
    public static int label_information = 2132083290;
    public static int label_length = 2132083291;
    public static int label_pause_episode = 2132083293;
    public static int label_play_episode = 2132083295;
    public static int label_podcast_header = 2132083296;
    public static int label_podcasts = 2132083297;
    public static int label_published = 2132083298;
    public static int label_shows = 2132083299;
    /**
     * Relative date formats in complete, long and short forms, followed by a relative time format.
     */
    public static int podcast_relative_date_format_complete = 2132083710;
    public static int podcast_relative_date_format_long = 2132083711;
    public static int podcast_relative_date_format_short = 2132083712;
    public static int podcast_relative_time_format = 2132083713;
    /**
     * Negative and positive button texts and the title for the update-app dialog.
     */
    public static int podcast_update_app_dialog_negative_btn = 2132083714;
    public static int podcast_update_app_dialog_positive_btn = 2132083715;
    public static int podcast_update_app_dialog_title = 2132083716;
}
