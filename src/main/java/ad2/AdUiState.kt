/*
 * The defaults describe a loading state with no ad and subscriptions off.
 */
package ad2

import ad.AdView

data class AdUiState(
    val isLoading: Boolean = true,
    val isSubscriptionEnabled: Boolean = false,
    val isSuccessful: Boolean = false,
    val adView: AdView? = null
)
