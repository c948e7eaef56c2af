/*
 * Copies the player layouts' view ids from res.R into static int fields, which callers read to
 * find the player's views.
 */
package player;

import res.R;

public final class PlayerId {
    public static int jw_loading_view = R.id.jw_loading_view;
    public static int jw_playerview = R.id.jw_playerview;
    public static int full_screen_view_container = R.id.full_screen_view_container;
    public static int loading_view = R.id.loading_view;
    public static int youtube_web_view = R.id.youtube_web_view;
}
