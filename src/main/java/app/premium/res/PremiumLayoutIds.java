package app.premium.res;

/**
 * Names int identifiers for the premium tab fragment and six premium views; the view values run
 * without gaps from 2131624363 to 2131624368.
 */
public final class PremiumLayoutIds {
    public static int fragment_premium_tab = 2131624082;
    public static int view_premium_ad_free = 2131624363;
    public static int view_premium_content = 2131624364;
    public static int view_premium_feature = 2131624365;
    public static int view_premium_header = 2131624366;
    public static int view_premium_label = 2131624367;
    public static int view_premium_subscription = 2131624368;
}
