package app.subscription

data class PurchaseState(
    val isOngoing: Boolean = false,
    val isSuccessful: Boolean = false,
    val error: String? = null
)
