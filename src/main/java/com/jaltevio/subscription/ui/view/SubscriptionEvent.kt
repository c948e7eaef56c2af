/*
 * Events the subscription view sends to its store. Purchase carries the activity to purchase from,
 * the chosen package and an optional trigger. The objects ask to reload the offer, close the
 * screen, or reset the purchase state.
 */
package com.jaltevio.subscription.ui.view

import android.app.Activity
import com.jaltevio.domain.util.SubscriptionTrigger
import com.revenuecat.purchases.Package

/** What the subscription view asks of its store. */
sealed class SubscriptionEvent {
    data object Refresh : SubscriptionEvent()
    data class Purchase(val activity: Activity, val pkg: Package, val trigger: SubscriptionTrigger?) : SubscriptionEvent()
    data object Dismiss : SubscriptionEvent()
    data object PurchaseReset : SubscriptionEvent()
}
