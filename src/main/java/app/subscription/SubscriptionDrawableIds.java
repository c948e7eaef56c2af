package app.subscription;

/**
 * Names int identifiers for subscription and entitlement icons, in ascending order; entitlement
 * icons pair a base name with optional _football, _national or _regional variants, each holding
 * its own value.
 */
public final class SubscriptionDrawableIds {
    public static int ic_check = 2131231176;
    /**
     * Not every base has every variant: editors_pick and no_ad have all three, exclusive_offers
     * and puzzles lack _football, news_digest and text_to_speech have only _regional, and podcast
     * has variants but no base field, so code picking a variant by suffix must handle a missing
     * field.
     */
    public static int ic_entitlement_editors_pick = 2131231199;
    public static int ic_entitlement_editors_pick_football = 2131231200;
    public static int ic_entitlement_editors_pick_national = 2131231201;
    public static int ic_entitlement_editors_pick_regional = 2131231202;
    public static int ic_entitlement_exclusive_offers = 2131231203;
    public static int ic_entitlement_exclusive_offers_national = 2131231204;
    public static int ic_entitlement_exclusive_offers_regional = 2131231205;
    public static int ic_entitlement_news_digest = 2131231206;
    public static int ic_entitlement_news_digest_regional = 2131231207;
    public static int ic_entitlement_no_ad = 2131231208;
    public static int ic_entitlement_no_ad_football = 2131231209;
    public static int ic_entitlement_no_ad_national = 2131231210;
    public static int ic_entitlement_no_ad_regional = 2131231211;
    public static int ic_entitlement_podcast_football = 2131231212;
    public static int ic_entitlement_podcast_national = 2131231213;
    public static int ic_entitlement_podcast_regional = 2131231214;
    public static int ic_entitlement_puzzles = 2131231215;
    public static int ic_entitlement_puzzles_national = 2131231216;
    public static int ic_entitlement_puzzles_regional = 2131231217;
    public static int ic_entitlement_text_to_speech = 2131231218;
    public static int ic_entitlement_text_to_speech_regional = 2131231219;
    /**
     * ic_subscription_done and the share background shape fall outside the consecutive entitlement
     * run 2131231199 to 2131231219.
     */
    public static int ic_subscription_done = 2131231585;
    public static int shape_share_app_entitlement_background = 2131231955;
}
