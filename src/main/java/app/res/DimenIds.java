/*
 * Declares named static int identifiers that have no behaviour of their own; the names run
 * alphabetically and the values rise with them, with gaps between some neighbouring entries.
 */
package app.res;

public final class DimenIds {
    public static int myaccount_cardview_margin = 2131166501;
    public static int myaccount_group_title_margin_start = 2131166502;
    public static int myaccount_group_title_margin_top = 2131166503;
    public static int trinity_mirror_profile_avatar_size = 2131166695;
    public static int trinity_mirror_profile_backdrop_height = 2131166696;
    public static int trinity_mirror_profile_default_avatar_size = 2131166697;
    public static int viewMarginForAccountsView = 2131166789;
}
