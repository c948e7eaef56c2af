package app.subscription

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import i50.v_2

/**
 * Custom implementation of ReceiveCustomerInfoCallback to handle the onReceived and onError callbacks.
 * This allows us to handle the response and possible errors that arise when calling the API.
 *
 * Referred to in the [SubscriptionInternalAccessor] when checking if we're subscribed.
 */
class CustomerInfoCallback internal constructor(private val continuation: v_2<Boolean>) : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {
        val simpleName = CustomerInfoCallback::class.java.simpleName
        r70.a_2.a.r(simpleName).a("Purchases Get customer info error: ${error.message}")
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        // Subscribed when at least one entitlement is active
        continuation.q().d(customerInfo.entitlements.active.isNotEmpty())
    }
}
