/*
 * Holds identifiers for the feed list's span count and the span sizes of large and small teasers;
 * the counts themselves are not stored here.
 */
package feed;

public final class Integers {

    public static int teaser_list_span_count = 0x7f0c007d;

    public static int teaser_list_span_size_large_teaser = 0x7f0c007e;

    public static int teaser_list_span_size_small_teaser = 0x7f0c007f;
}
