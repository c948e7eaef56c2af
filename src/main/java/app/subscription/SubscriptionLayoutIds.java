package app.subscription;

/**
 * Names int identifiers for the subscription fragments and the item, package, error and subscribed
 * views they show, as static non-final fields.
 */
public final class SubscriptionLayoutIds {
    public static int fragment_subscription = 2131624091;
    public static int fragment_subscription_success = 2131624092;
    public static int view_entitlement_item = 2131624341;
    public static int view_registration_entitlement_item = 2131624374;
    public static int view_subscription = 2131624380;
    /**
     * The error, loading-error, package and subscribed view values run consecutively from
     * 2132624381 to 2131624384 after view_subscription 2131624380.
     */
    public static int view_subscription_error = 2131624381;
    public static int view_subscription_loading_error = 2131624382;
    public static int view_subscription_package = 2131624383;
    public static int view_subscription_subscribed = 2131624384;
}
