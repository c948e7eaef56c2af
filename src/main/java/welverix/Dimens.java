package welverix;

/**
 * Holds identifiers for the news digest's margins, footer circle size and image height, not the
 * sizes themselves.
 */
public final class Dimens {

    public static int news_digest_extra_margin = 0x7f070528;

    public static int news_digest_footer_circle_size = 0x7f070529;

    public static int news_digest_horiz_margin = 0x7f07052a;

    public static int news_digest_image_height = 0x7f07052b;
}
