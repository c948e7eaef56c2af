package app.subscription

import result.Result
import android.app.Activity
import com.jaltevio.domain.util.SubscriptionTrigger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import kotlinx.coroutines.flow.Flow
import dalnevan.PurchaseErrorException

interface SubscriptionAccessor {

    /**
     * Observable flag indicating whether the user currently has an active entitlement.
     */
    fun isSubscribed(): Flow<Boolean>

    /**
     * This is going to load offering from the RevenueCat API.
     * Basically this is the offering that we're going to show to the user.
     * The offering contains a list of packages that the user can subscribe to.
     * Each package contains a product and a price.
     */

    suspend fun loadOfferings(): Result<Offerings, PurchaseErrorException>

    /**
     * Fetches latest entitlements.
     */
    suspend fun syncSubscription()

    fun observeSubscriptionState(): Flow<PurchaseState>

    suspend fun resetPurchaseState()

    /**
     * This is going to start the purchase process.
     * It will be called when the user clicks on a package.
     * This is the important place in our code!
     */
    suspend fun purchase(
        activity: Activity,
        packageToPurchase: Package,
        trigger: SubscriptionTrigger
    ): Result<CustomerInfo, PurchaseErrorException>

    /**
     * Asynchronously checks whether the current user has an active subscription. Once
     * the check is complete, an event carrying the result is published to the event bus
     * indicating that subscription loading is complete.
     */
    suspend fun loadActiveSubscription()

}
