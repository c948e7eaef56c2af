package app.subscription;

public final class SubscriptionStyleableIds {
    /**
     * The index fields below pick slots of this array, so its order must stay in step with them;
     * e.g. showOffer = 3 reads the fourth value, 2130970049.
     */
    public static int[] SubscriptionPackageView = {2130968777, 2130969092, 2130969812, 2130970049, 2130970321};
    /**
     * With no initializer Java sets this to 0, the first slot of SubscriptionPackageView.
     */
    public static int SubscriptionPackageView_buttonText;
    public static int SubscriptionPackageView_descriptionText = 1;
    public static int SubscriptionPackageView_offerText = 2;
    public static int SubscriptionPackageView_showOffer = 3;
    public static int SubscriptionPackageView_titleText = 4;
    public static int[] SubscriptionView = {2130970038, 2130970361};
    /**
     * Likewise defaults to 0, the first slot of SubscriptionView, while SubscriptionView_trigger =
     * 1 reads 2130970361.
     */
    public static int SubscriptionView_shouldDisplayHeader;
    public static int SubscriptionView_trigger = 1;
}
