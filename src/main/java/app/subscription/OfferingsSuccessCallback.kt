package app.subscription

import result.Success
import result.Result
import com.revenuecat.purchases.Offerings
import dalnevan.PurchaseErrorException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback for handling success when fetching offerings.
 * This allows us to handle the response when calling the API.
 */
internal class OfferingsSuccessCallback(
    private val continuation: Continuation<Result<Offerings, PurchaseErrorException>>
) : (Offerings) -> Unit {

    // Called when the API call is successful
    override fun invoke(offerings: Offerings) = handleOfferings(offerings)

    private fun handleOfferings(offerings: Offerings) {
        continuation.resume(Success(offerings))
    }
}
