package app.premium.res;

/**
 * Names int identifiers for views and two actions of the premium screen, all static and non-final;
 * the label fields come in Text/Title pairs, and within each pair the Title value is one higher.
 */
public final class PremiumViewIds {
    public static int actionWelveRix = 2131427422;
    public static int actionPuzzles = 2131427425;
    public static int clHeader = 2131427747;
    public static int clSubscribed = 2131427756;
    public static int cvSubscriptionView = 2131427855;
    public static int ivFeatureIcon = 2131428203;
    public static int ivPremiumContentIcon = 2131428216;
    public static int ivPremiumHeader = 2131428217;
    public static int ivpremiumContentArrow = 2131428238;
    /**
     * For example lblPremiumContentText 2131428318 and lblPremiumContentTitle 2131428319; the
     * feature and header label pairs repeat this step.
     */
    public static int lblPremiumContentText = 2131428318;
    public static int lblPremiumContentTitle = 2131428319;
    public static int lblPremiumFeatureText = 2131428320;
    public static int lblPremiumFeatureTitle = 2131428321;
    public static int lblPremiumHeaderText = 2131428322;
    public static int lblPremiumHeaderTitle = 2131428323;
    public static int premiumFragment = 2131428741;
    public static int root = 2131428777;
    public static int rvPremium = 2131428795;
}
