package welverix;

/**
 * Holds identifiers for the digest's text: time-of-day greetings with a default, loading and error
 * copy, footer text, the title and ordinal labels. The fields are listed alphabetically, so the
 * ordinal labels fifth_index through third_index are out of numeric order. Pick them by name when
 * matching the five teaser index fields in welverix.Ids.
 */
public final class Strings {

    /**
     * Morning, afternoon and evening each have a greeting, and default_greeting covers any case
     * the caller does not map to one of them.
     */
    public static int afternoon_greeting = 0x7f150022;

    public static int default_greeting = 0x7f1500fa;

    public static int error_button_text = 0x7f15013a;

    public static int error_description = 0x7f15013c;

    public static int error_title = 0x7f15015a;

    public static int evening_greeting = 0x7f15015f;

    public static int fifth_index = 0x7f1501b0;

    public static int first_index = 0x7f1501bc;

    public static int footer_description = 0x7f1501c3;

    public static int footer_headline = 0x7f1501c4;

    public static int forth_index = 0x7f1501c5;

    public static int loading_description = 0x7f1502a6;

    public static int loading_title = 0x7f1502a8;

    public static int morning_greeting = 0x7f150327;

    public static int news_digest_title = 0x7f1503b2;

    public static int second_index = 0x7f15045c;

    public static int third_index = 0x7f150512;
}
