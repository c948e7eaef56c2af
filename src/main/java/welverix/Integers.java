package welverix;

/**
 * Holds identifiers for the digest list's span count and its teaser span size.
 */
public final class Integers {

    public static int news_digest_span_count = 0x7f0c0073;

    public static int news_digest_teaser_list_span_size = 0x7f0c0074;
}
