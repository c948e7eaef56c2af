package app.subscription

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

/**
 * Custom implementation of ReceiveCustomerInfoCallback to handle the onReceived and onError callbacks.
 * This allows us to handle the response and possible errors that arise when calling the API.
 *
 * Referred to in the [SubscriptionInternalAccessor] when checking if we're subscribed.
 */
class CustomerInfoCallback internal constructor(private val continuation: ProducerScope<Boolean>) : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        val simpleName = CustomerInfoCallback::class.java.simpleName
        Timber.tag(simpleName).e("Purchases Get customer info error: ${error.message}")
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        // Subscribed when at least one entitlement is active
        continuation.channel.trySend(customerInfo.entitlements.active.isNotEmpty())
    }
}
