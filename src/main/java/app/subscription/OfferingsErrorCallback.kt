package app.subscription

import result.Failure
import result.Result
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import dalnevan.PurchaseErrorException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback for handling errors when fetching offerings.
 * This allows us to handle the error case when calling the API.
 *
 * When loading offerings if something goes wrong calling the API we'll be given an [PurchasesError]
 */
internal class OfferingsErrorCallback(
    private val continuation: Continuation<Result<Offerings, PurchaseErrorException>>
) : (PurchasesError) -> Unit {

    // Called when loading the offerings fails
    override fun invoke(error: PurchasesError) = handleError(error)

    private fun handleError(purchasesError: PurchasesError) {
        continuation.resume(Failure(
            PurchaseErrorException(purchasesError)
        ))
    }
}
