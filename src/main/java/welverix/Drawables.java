package welverix;

/**
 * Holds identifiers for the digest's checkbox icon, its tag background, and the filled and
 * unfilled footer index circles.
 */
public final class Drawables {

    public static int ic_checkbox = 0x7f0801ca;

    public static int shape_digest_footer_filled_index_circle_background = 0x7f0804c0;

    public static int shape_digest_footer_index_circle_background = 0x7f0804c1;

    public static int shape_digest_tag_background = 0x7f0804c2;
}
