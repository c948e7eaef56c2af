/*
 * Wraps the RevenueCat Purchases SDK to report subscription status, load offerings, run purchases
 * and keep SubscriptionSharedPref's active flag and management URL current. The isSubscribed flow
 * first emits the stored flag, then live values from the SDK's customer-info listener. purchase
 * publishes progress into a MutableStateFlow that observeSubscriptionState exposes read-only.
 * loadActiveSubscription and syncSubscription both fetch fresh customer info and write the
 * preferences, but loadActiveSubscription judges activity by the latest expiration date while
 * syncSubscription uses active entitlements. logIn and logOut switch the SDK user, sync purchases,
 * then reload the stored state.
 */
package app.subscription

import result.Failure
import result.Result
import result.Success
import result.onSuccess
import analytics.AppEvent
import analytics.EventBus
import android.app.Activity
import android.net.Uri
import com.jaltevio.domain.util.SubscriptionTrigger
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.awaitLogIn
import com.revenuecat.purchases.awaitLogOut
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import dalnevan.PurchaseErrorException
import dalnevan.SubscriptionSharedPref
import timber.log.Timber
import config.FlavorConfig
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SubscriptionInternalAccessor(
    private val flavorConfig: FlavorConfig,
    private val subscriptionSharedPref: SubscriptionSharedPref,
    private val appScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) : SubscriptionAccessor {

    /**
     * The flow is cold, so each collection starts its own fetch and sets the SDK's single
     * updatedCustomerInfoListener property. distinctUntilChanged drops repeats, and conflate
     * leaves a slow collector with only the newest value.
     */
    private val isSubscribed: Flow<Boolean> = callbackFlow {

        // Without subscriptions in this flavor, report "not subscribed" once and finish
        if (!flavorConfig.isSubscriptionEnabled) {
            channel.send(false)
            channel.close()
        } else {
            Purchases.sharedInstance.getCustomerInfo(
                CacheFetchPolicy.FETCH_CURRENT,
                CustomerInfoCallback(this@callbackFlow)
            )

            Purchases.sharedInstance.updatedCustomerInfoListener =
                UpdatedCustomerInfoListener {

                    appScope.launch(block = IsSubscribedCoroutine(this@SubscriptionInternalAccessor))
                    // Any active entitlement counts, whichever it is.
                    val isSubscribed = it.entitlements.active.isNotEmpty()
                    // trySend is used because the listener callback cannot suspend.
                    channel.trySend(isSubscribed)
                }

            // The stored flag gives collectors a value before the network answers; for example, a
            // stored true followed by a fetched true reaches collectors as a single true.
            channel.send(subscriptionSharedPref.isActive)
            // Suspends until the collector cancels, then detaches the listener so the SDK no
            // longer feeds this closed channel.
            awaitClose {
                Purchases.sharedInstance.updatedCustomerInfoListener = null
            }
        }

    }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)
        .conflate()

    private val mutableState = MutableStateFlow(PurchaseState())
    private val subscriptionStateFlow: Flow<PurchaseState> = mutableState.asStateFlow()

    /**
     * In the code shown it guards only the preference writes in syncSubscription.
     */
    private val purchaseMutex = Mutex()

    override fun isSubscribed(): Flow<Boolean> = isSubscribed

    /**
     * If the fetch fails, nothing is written. A null latest expiration date stores inactive;
     * otherwise the date is compared with now.
     */
    override suspend fun loadActiveSubscription() {
        fetchCustomerInfo().onSuccess {
            val latestExpirationDate = it.latestExpirationDate
            if (latestExpirationDate != null) {
                val isActive = latestExpirationDate.isNotExpired(Date(System.currentTimeMillis()))
                // The Main coroutine is launched only when the computed value differs from the
                // stored one, and it is started before the preference is overwritten.
                if (isActive != subscriptionSharedPref.isActive) {
                    CoroutineScope(Dispatchers.Main).launch(block = LoadActiveSubscriptionCoroutine(isActive))
                }
                subscriptionSharedPref.isActive = isActive
                subscriptionSharedPref.managementUrl = it.managementURL
            } else {
                subscriptionSharedPref.isActive = false
                subscriptionSharedPref.managementUrl = it.managementURL
            }
        }
    }

    /**
     * The emission runs in appScope, and join makes the caller wait until the reset state is set.
     */
    override suspend fun resetPurchaseState() {
        appScope.launch {
            mutableState.emit(PurchaseState())
        }.join()
    }

    /**
     * Suspends until one of the two callbacks resumes the continuation with the offerings or the
     * error.
     */
    override suspend fun loadOfferings(): Result<Offerings, PurchaseErrorException> = suspendCoroutine {
        Purchases.sharedInstance.getOfferingsWith(
            OfferingsErrorCallback(it),
            OfferingsSuccessCallback(it)
        )
    }

    /**
     * The SDK user is switched and purchases synced before the stored state is reloaded for the
     * new user.
     */
    suspend fun logIn(userID: String) {
        Purchases.sharedInstance.awaitLogIn(userID)
        Purchases.sharedInstance.syncPurchases()

        loadActiveSubscription()
    }

    override fun observeSubscriptionState(): Flow<PurchaseState> = subscriptionStateFlow

    /**
     * The purchase starts in appScope on ioDispatcher before the state shows inProgress. Each
     * update replaces the whole PurchaseState, so no field carries over from the previous state.
     */
    override suspend fun purchase(activity: Activity, packageToPurchase: Package, trigger: SubscriptionTrigger): Result<CustomerInfo, PurchaseErrorException> {
        val purchase = appScope.async(ioDispatcher, block = PurchaseCoroutine(activity, packageToPurchase))

        // mark the purchase as in progress
        mutableState.update { PurchaseState(inProgress = true) }

        val purchaseResult = purchase.await()

        when (purchaseResult) {
            is Success -> {
                // The refresh is launched without waiting, so the result is returned before it
                // finishes.
                appScope.launch(block = RefreshSubscriptionCoroutine(this))
                EventBus.emit(AppEvent.SubscriptionActiveEvent(true, trigger))
                mutableState.update { PurchaseState(purchaseSuccessful = true) }
            }

            is Failure -> {
                mutableState.update {
                    PurchaseState(
                        purchaseSuccessful = false,
                        error = purchaseResult.error.purchasesError.message
                    )
                }
            }
        }

        return purchaseResult
    }

    suspend fun logOut() {
        Purchases.sharedInstance.awaitLogOut()
        Purchases.sharedInstance.syncPurchases()

        loadActiveSubscription()
    }

    /**
     * FETCH_CURRENT requests current data, and exactly one of the two callbacks resumes the
     * continuation.
     */
    private suspend fun fetchCustomerInfo(): Result<CustomerInfo, PurchaseErrorException> = suspendCoroutine { continuation ->
        Purchases.sharedInstance.getCustomerInfo(
            CacheFetchPolicy.FETCH_CURRENT,
            object : ReceiveCustomerInfoCallback {
                override fun onError(error: PurchasesError) {
                    continuation.resume(Failure(PurchaseErrorException(error)))
                }

                override fun onReceived(customerInfo: CustomerInfo) {
                    continuation.resume(Success(customerInfo))
                }
            }
        )
    }

    private fun saveSubscription(isActive: Boolean, uri: Uri?) {
        subscriptionSharedPref.isActive = isActive
        subscriptionSharedPref.managementUrl = uri

        Timber.tag(SubscriptionInternalAccessor::class.java.simpleName)
            .d("Update active subscription. isActive=$isActive")
    }

    /**
     * An expiration equal to or after currentDate counts as active; only a strictly earlier date
     * is expired.
     */
    private fun Date.isNotExpired(currentDate: Date): Boolean = !before(currentDate)

    /**
     * Unlike loadActiveSubscription, this treats any active entitlement as subscribed and ignores
     * expiration dates; a failed fetch writes nothing.
     */
    override suspend fun syncSubscription() {
        fetchCustomerInfo().onSuccess {
            val isPro = it.entitlements.active.isNotEmpty()
            val uri = it.managementURL
            purchaseMutex.withLock { saveSubscription(isPro, uri) }
        }
    }
}
