package com.jaltevio.subscription.ui.view

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

/** Immutable UI state of the subscription screen. */
data class SubscriptionUiState(
    /** Whether the UI is in a loading state. */
    val isLoading: Boolean = false,

    /** Whether the user is currently logged in. */
    val isLoggedIn: Boolean = false,

    /** Tracks the user purchase workflow phase. */
    val purchaseState: PurchaseState = PurchaseState.None,

    /** Available subscription offerings, or null when none are loaded. */
    val offerings: Offerings? = null,

    /** Error from a failed offerings fetch, if any. */
    val offeringsFetchError: PurchasesError? = null,
    /** Whether the device has network connectivity. */
    val isConnected: Boolean = true,

    ) {
    val isPurchasing: Boolean = purchaseState is PurchaseState.Ongoing

    sealed class PurchaseState {
        data object Ongoing : PurchaseState()
        data object Completed : PurchaseState()
        data class Unsuccessful(val error: PurchasesError?) : PurchaseState()
        data object None : PurchaseState()
    }
}
