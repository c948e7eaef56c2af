// Stands in for the RevenueCat purchases SDK: no store is reachable, so the user holds no entitlement and every purchase fails.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class Store { PLAY_STORE, AMAZON }

enum class PurchasesAreCompletedBy { REVENUECAT, MY_APP }

enum class CacheFetchPolicy { CACHE_ONLY, FETCH_CURRENT, NOT_STALE_CACHED_OR_CURRENT, CACHED_OR_FETCHED }

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

enum class PurchasesErrorCode {
    UnknownError,
    PurchaseCancelledError,
    StoreProblemError,
    PurchaseNotAllowedError,
    PurchaseInvalidError,
    ProductNotAvailableForPurchaseError,
    ProductAlreadyPurchasedError,
    NetworkError,
    ConfigurationError,
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = underlyingErrorMessage ?: code.name
    override fun toString() = "PurchasesError(code=$code, message=$message)"
}

class EntitlementInfo(val identifier: String, val isActive: Boolean, val expirationDate: Date?)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(
    val originalAppUserId: String,
    val entitlements: EntitlementInfos,
    val latestExpirationDate: Date?,
    val managementURL: Uri?,
)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class PricingPhase(val price: Price, val billingPeriod: String)

class SubscriptionOption(val id: String, val pricingPhases: List<PricingPhase>)

class SubscriptionOptions(options: List<SubscriptionOption>) : List<SubscriptionOption> by options {
    val freeTrial: SubscriptionOption? get() = firstOrNull { option -> option.pricingPhases.any { it.price.amountMicros == 0L } }
    val introOffer: SubscriptionOption? get() = firstOrNull { it.pricingPhases.size > 1 }
}

class StoreProduct(
    val id: String,
    val title: String,
    val description: String,
    val price: Price,
    val subscriptionOptions: SubscriptionOptions?,
)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(val identifier: String, val serverDescription: String, val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>)

class PurchasesConfiguration private constructor(
    val context: Context,
    val apiKey: String,
    val appUserID: String?,
    val store: Store,
    val purchasesAreCompletedBy: PurchasesAreCompletedBy,
) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        private var store = Store.PLAY_STORE
        private var completedBy = PurchasesAreCompletedBy.REVENUECAT

        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }
        fun store(store: Store) = apply { this.store = store }
        fun purchasesAreCompletedBy(completedBy: PurchasesAreCompletedBy) = apply { this.completedBy = completedBy }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID, store, completedBy)
    }
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var appUserID: String = configuration.appUserID ?: "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        private set

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(customerInfo())
        }

    /** Without a store the user holds no entitlement. */
    private fun customerInfo() = CustomerInfo(appUserID, EntitlementInfos(emptyMap()), null, null)

    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) = getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, callback)

    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        onSuccess(Offerings(null, emptyMap()))
    }

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is not available"), false)
    }

    fun syncPurchases() {
        updatedCustomerInfoListener?.onReceived(customerInfo())
    }

    fun logIn(newAppUserID: String): CustomerInfo {
        appUserID = newAppUserID
        return customerInfo().also { updatedCustomerInfoListener?.onReceived(it) }
    }

    fun logOut(): CustomerInfo {
        appUserID = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        return customerInfo().also { updatedCustomerInfoListener?.onReceived(it) }
    }

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases is not configured: call Purchases.configure first")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    getOfferings(onError, onSuccess)

suspend fun Purchases.awaitLogIn(appUserID: String): CustomerInfo = suspendCoroutine { it.resume(logIn(appUserID)) }

suspend fun Purchases.awaitLogOut(): CustomerInfo = suspendCoroutine { it.resume(logOut()) }
