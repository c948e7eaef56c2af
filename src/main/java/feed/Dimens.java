/*
 * Holds named integer identifiers for the feed's size values as public static int fields, read
 * directly without an instance. The fields are not final, so any code may reassign them at run
 * time.
 */
package feed;

public final class Dimens {

    public static int horiz_large_teaser_image_height = 0x7f070163;

    /**
     * Both guideline_percentage fields hold identifiers like their neighbours, not the fractions
     * themselves; the actual fraction must be looked up through this identifier.
     */
    public static int horiz_teaser_default_guideline_percentage = 0x7f070164;

    public static int horiz_teaser_fab_size = 0x7f070165;

    public static int horiz_teaser_subtype_guideline_percentage = 0x7f070166;

    public static int mpu_advert_height = 0x7f07044d;

    public static int topic_bottom_spacing = 0x7f0705da;

    public static int vert_large_teaser_image_height = 0x7f07063c;

    public static int vert_small_teaser_image_height = 0x7f07063d;

    public static int vert_small_teaser_media_icon_size = 0x7f07063e;

    public static int vert_teaser_tag_text_height = 0x7f07063f;
}
