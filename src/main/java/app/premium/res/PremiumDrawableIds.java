package app.premium.res;

/**
 * Names int identifiers for premium icons and headers; each is a static non-final field, so
 * changing a value here changes it for every reader at run time.
 */
public final class PremiumDrawableIds {
    public static int ic_adfree = 2131231115;
    public static int ic_digest = 2131231191;
    public static int ic_editorial = 2131231198;
    /**
     * The three header variants hold consecutive values, 2131231289 to 2131231291.
     */
    public static int ic_header_premium = 2131231289;
    public static int ic_header_premium_national = 2131231290;
    public static int ic_header_premium_regional = 2131231291;
    public static int ic_offers = 2131231532;
    public static int ic_puzzles = 2131231559;
    public static int ic_puzzles_header = 2131231560;
    public static int ic_tts = 2131231597;
}
