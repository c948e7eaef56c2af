/*
 * Turns the first pricing phase of a package's introductory offer into a localized sentence.
 * format prefers the free trial over the intro offer and words its billing period through
 * formatPeriod. It then picks the free-trial or pay-as-you-go string by whether the price is zero,
 * and any missing piece gives null.
 */
package dalnevan

import android.content.Context
import app.subscription.SubscriptionPluralIds
import app.subscription.SubscriptionStringIds
import com.revenuecat.purchases.SubscriptionOptions

/** The text of a package's introductory offer: a free trial, or a first price for a first period. */
class IntroOfferFormatter {
    fun format(context: Context, subscriptionOptions: SubscriptionOptions): String? {
        // Null when neither offer exists or the chosen one has no pricing phases; only the first
        // phase is described.
        val phase = (subscriptionOptions.freeTrial ?: subscriptionOptions.introOffer)?.pricingPhases?.firstOrNull() ?: return null
        val period = formatPeriod(context, phase.billingPeriod) ?: return null
        // A price of zero micros counts as a free trial, so a P1W phase at 0 gives the free-trial
        // string with the worded week.
        return if (phase.price.amountMicros == 0L) {
            context.getString(SubscriptionStringIds.subscription_free_trial, period)
        } else {
            context.getString(SubscriptionStringIds.subscription_payAsYouGo, phase.price.formatted, period)
        }
    }

    /** An ISO 8601 period such as P1W or P3M, in words. */
    private fun formatPeriod(context: Context, isoPeriod: String): String? {
        // matchEntire needs the whole period to be one number and one unit, so combined periods
        // such as P1Y2M or time periods such as PT1H give null.
        val match = Regex("P(\\d+)([DWMY])").matchEntire(isoPeriod) ?: return null
        val count = match.groupValues[1].toInt()
        val plural = when (match.groupValues[2]) {
            "D" -> SubscriptionPluralIds.subscription_period_days
            "W" -> SubscriptionPluralIds.subscription_period_weeks
            "M" -> SubscriptionPluralIds.subscription_period_months
            else -> SubscriptionPluralIds.subscription_period_years
        }
        // count is passed twice, once to pick the plural form and once as the format argument, so
        // P3M gives the months plural with 3 filled in.
        return context.resources.getQuantityString(plural, count, count)
    }
}
