/*
 * Configures the RevenueCat SDK as a side effect of construction, and only when subscriptions are
 * enabled. Construction sets the process-wide Purchases configuration for the Play Store, then
 * starts a background subscription sync.
 */
package app.subscription

import android.content.Context
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesAreCompletedBy
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.Store
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A class was made to initialize RevenueCat SDK with the API key and app user ID.
 * */
class RevenueCatInitializer(
    isDebugEnabled: Boolean,
    isSubscriptionEnabled: Boolean,
    appUserID: String?,
    revenueCatKey: String,
    context: Context,
    subscriptionRepository: SubscriptionAccessor,
    ioContext: CoroutineDispatcher,
) {
    init {
        if (isSubscriptionEnabled) {
            // Set ahead of configure so the debug level already applies while the SDK sets itself
            // up.
            if (isDebugEnabled) Purchases.logLevel = LogLevel.DEBUG
            Purchases.configure(
                PurchasesConfiguration
                    .Builder(context, revenueCatKey)
                    .store(Store.PLAY_STORE)
                    .purchasesAreCompletedBy(PurchasesAreCompletedBy.REVENUECAT)
                    .appUserID(appUserID)
                    .build()
            )

            // The sync runs on ioContext after the constructor returns, and the scope created here
            // is not kept anywhere.
            CoroutineScope(ioContext).launch {
                subscriptionRepository.syncSubscription()
            }
        }
    }
}
