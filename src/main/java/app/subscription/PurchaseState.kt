/*
 * Snapshot of a purchase flow: running, succeeded, or an error message.
 */
package app.subscription

data class PurchaseState(
    val inProgress: Boolean = false,
    val purchaseSuccessful: Boolean = false,
    val error: String? = null
)
