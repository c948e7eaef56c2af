package app.subscription

import result.Failure
import result.Success
import result.Result
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import dalnevan.PurchaseErrorException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Custom implementation of PurchaseCallback that handles the callback for a successful or failed purchase.
 * This callback is invoked when a purchase is completed, either successfully or unsuccessfully.
 */
class PurchaseResultCallback internal constructor(
    private val continuation: Continuation<
            Result<CustomerInfo, PurchaseErrorException>
            >
) : PurchaseCallback {
    // This function is called when a purchase is successfully completed
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        Purchases.sharedInstance.syncPurchases()
        continuation.resume(Success(customerInfo))
    }

    // This function is called when a purchase fails, returning a PurchasesError with details
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        Purchases.sharedInstance.syncPurchases()
        continuation.resume(
            Failure(
                PurchaseErrorException(error)
            )
        )
    }
}
