package feed;

/**
 * Holds integer identifiers for the feed's item layouts: the teasers in both orientations, the
 * in-feed placement, the footer, the topic button and the spacing item.
 */
public final class Layouts {

    public static int topic_bottom_spacing_item = 0x7f0e0176;

    public static int view_home_feed_footer = 0x7f0e0198;

    public static int view_home_feed_topic_button = 0x7f0e019b;

    public static int view_horizontal_teaser = 0x7f0e019c;

    public static int view_in_feed_placement = 0x7f0e019d;

    public static int view_latest_news_label = 0x7f0e019f;

    public static int view_vertical_teaser = 0x7f0e01c5;
}
