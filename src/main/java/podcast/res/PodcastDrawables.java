/*
 * Holds integer identifiers for the podcast drawables: a back arrow, header images, mini-player
 * controls, and small play and pause icons.
 */
package podcast.res;

public final class PodcastDrawables {
    public static int ic_arrow_back_podcast = 2131231122;
    public static int ic_header_podcast = 2131231285;
    /**
     * Variants of the header image, distinguished only by their suffix.
     */
    public static int ic_header_podcast_football = 2131231286;
    public static int ic_header_podcast_national = 2131231287;
    public static int ic_header_podcast_regional = 2131231288;
    /**
     * Icons for the buttons and actions of the mini player.
     */
    public static int ic_mini_player_close = 2131231375;
    public static int ic_mini_player_pause = 2131231376;
    public static int ic_mini_player_play = 2131231377;
    public static int ic_mini_player_replay = 2131231378;
    public static int ic_mini_player_rewind = 2131231379;
    public static int ic_mini_player_skip = 2131231380;
    public static int ic_mini_player_skip_next = 2131231381;
    public static int ic_mini_player_skip_previous = 2131231382;
    public static int ic_pause_small = 2131231536;
    public static int ic_play_arrow = 2131231539;
}
