/*
 * Collects integer identifiers for the feed's icons and backgrounds as mutable public static
 * fields. Most icons come in football, national and regional variants of one feature, and there is
 * no lookup method here. Code that picks an icon by edition must therefore choose among the three
 * named fields itself. The bell and saved-articles icons come as on/off or checked/unchecked
 * pairs, and one of each pair is chosen by state.
 */
package feed;

public final class Drawables {

    public static int ic_arrow = 0x7f08018f;

    public static int ic_bell_off = 0x7f0801af;

    public static int ic_bell_on = 0x7f0801b0;

    public static int ic_fire = 0x7f0801fa;

    /**
     * The push-notification, registration, subscription and premium icons each repeat the
     * football/national/regional triple. Adding an edition means adding a field to every triple.
     */
    public static int ic_ifp_push_notifications_football = 0x7f080249;

    public static int ic_ifp_push_notifications_national = 0x7f08024a;

    public static int ic_ifp_push_notifications_regional = 0x7f08024b;

    public static int ic_ifp_register_commenting_football = 0x7f08024d;

    public static int ic_ifp_register_commenting_national = 0x7f08024e;

    public static int ic_ifp_register_commenting_regional = 0x7f08024f;

    public static int ic_ifp_register_personalise_football = 0x7f080251;

    public static int ic_ifp_register_personalise_national = 0x7f080252;

    public static int ic_ifp_register_personalise_regional = 0x7f080253;

    public static int ic_ifp_register_save_articles_football = 0x7f080255;

    public static int ic_ifp_register_save_articles_national = 0x7f080256;

    public static int ic_ifp_register_save_articles_regional = 0x7f080257;

    public static int ic_ifp_subscription_football = 0x7f080259;

    public static int ic_ifp_subscription_national = 0x7f08025a;

    public static int ic_ifp_subscription_regional = 0x7f08025b;

    public static int ic_iha_premium_football = 0x7f08025d;

    public static int ic_iha_premium_national = 0x7f08025e;

    public static int ic_iha_premium_regional = 0x7f08025f;

    public static int ic_teaser_comment = 0x7f080365;

    /**
     * The checked and unchecked fields are a pair for the two states of the saved-articles button.
     * Neither is a default for the other.
     */
    public static int ic_teaser_saved_articles_checked = 0x7f080366;

    public static int ic_teaser_saved_articles_unchecked = 0x7f080367;

    public static int teaser_image_outline = 0x7f0804f4;

    public static int teaser_tag_background = 0x7f0804f5;

    public static int view_in_feed_placement_background = 0x7f080536;

    public static int view_whatsapp_in_feed_placement_background = 0x7f080538;
}
