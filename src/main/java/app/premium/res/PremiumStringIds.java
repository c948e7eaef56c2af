package app.premium.res;

/**
 * Maps names of premium and puzzle text to int identifiers, in ascending order; most features have
 * a _text and _title pair in which the title is one above the text.
 */
public final class PremiumStringIds {
    public static int premium_ad_free_disclaimer = 2132083718;
    public static int premium_adfree_text = 2132083719;
    /**
     * For example premium_adfree_text 2132083719 and premium_adfree_title 2132083720; the digest,
     * listen, offers and puzzle pairs follow the same step of one.
     */
    public static int premium_adfree_title = 2132083720;
    public static int premium_digest_text = 2132083721;
    public static int premium_digest_title = 2132083722;
    public static int premium_edit_text = 2132083723;
    public static int premium_label_content = 2132083724;
    public static int premium_label_exclusive_feature = 2132083725;
    public static int premium_listen_text = 2132083726;
    public static int premium_listen_title = 2132083727;
    public static int premium_offers_text = 2132083728;
    public static int premium_offers_title = 2132083729;
    public static int premium_puzzle_text = 2132083730;
    public static int premium_puzzle_title = 2132083731;
    /**
     * Each unsubscribed group holds button, text and title in three consecutive values, 2132083732
     * to 2132083734 here and 2132083743 to 2132083745 for puzzles.
     */
    public static int premium_unsubscribed_button = 2132083732;
    public static int premium_unsubscribed_text = 2132083733;
    public static int premium_unsubscribed_title = 2132083734;
    public static int puzzle_header_text = 2132083739;
    public static int puzzle_header_title = 2132083740;
    public static int puzzle_subscribed_text = 2132083741;
    public static int puzzle_subscribed_title = 2132083742;
    public static int puzzle_unsubscribed_button = 2132083743;
    public static int puzzle_unsubscribed_text = 2132083744;
    public static int puzzle_unsubscribed_title = 2132083745;
    public static int todays_puzzles = 2132083988;
}
