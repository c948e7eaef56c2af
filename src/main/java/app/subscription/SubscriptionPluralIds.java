package app.subscription;

/**
 * Names four int identifiers for period units, with consecutive values 2131951621 to 2131951624 in
 * alphabetical order rather than by length of period.
 */
public final class SubscriptionPluralIds {
    public static int subscription_period_days = 2131951621;
    public static int subscription_period_months = 2131951622;
    public static int subscription_period_weeks = 2131951623;
    public static int subscription_period_years = 2131951624;
}
