package welverix;

/**
 * Holds identifiers for the digest fragment and its error, footer, image, summary and teaser item
 * layouts.
 */
public final class Layouts {

    public static int fragment_welverix = 0x7f0e008c;

    public static int view_news_digest_error = 0x7f0e01a3;

    public static int view_news_digest_footer = 0x7f0e01a4;

    public static int view_news_digest_image = 0x7f0e01a5;

    public static int view_news_digest_summary = 0x7f0e01a6;

    public static int view_news_digest_teaser = 0x7f0e01a7;
}
