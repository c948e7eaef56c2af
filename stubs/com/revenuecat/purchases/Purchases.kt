// Stands in for the RevenueCat purchases SDK: the store offers a monthly and a yearly package but takes no payment, so every purchase fails and the user holds no entitlement unless a test sets or approves a purchase.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class Store { PLAY_STORE, AMAZON }

enum class PurchasesAreCompletedBy { REVENUECAT, MY_APP }

enum class CacheFetchPolicy { CACHE_ONLY, FETCH_CURRENT, NOT_STALE_CACHED_OR_CURRENT, CACHED_OR_FETCHED }

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

enum class PurchasesErrorCode(val code: Int, val description: String) {
    UnknownError(0, "Unknown error."),
    PurchaseCancelledError(1, "Purchase was cancelled."),
    StoreProblemError(2, "There was a problem with the store."),
    PurchaseNotAllowedError(3, "The device or user is not allowed to make the purchase."),
    PurchaseInvalidError(4, "One or more of the arguments provided are invalid."),
    ProductNotAvailableForPurchaseError(5, "The product is not available for purchase."),
    ProductAlreadyPurchasedError(6, "This product is already active for the user."),
    ReceiptAlreadyInUseError(7, "There is already another active subscriber using the same receipt."),
    InvalidReceiptError(8, "The receipt is not valid."),
    MissingReceiptFileError(9, "The receipt is missing."),
    NetworkError(10, "Error performing request."),
    InvalidCredentialsError(11, "There was a credentials issue. Check the underlying error for more details."),
    UnexpectedBackendResponseError(12, "Received unexpected response from the backend."),
    InvalidAppUserIdError(14, "The app user id is not valid."),
    OperationAlreadyInProgressError(15, "The operation is already in progress."),
    UnknownBackendError(16, "There was an unknown backend error."),
    InvalidAppleSubscriptionKeyError(17, "Apple Subscription Key is invalid or not present."),
    IneligibleError(18, "The User is ineligible for that action."),
    InsufficientPermissionsError(19, "App does not have sufficient permissions to make purchases."),
    PaymentPendingError(20, "The payment is pending."),
    InvalidSubscriberAttributesError(21, "One or more of the attributes sent could not be saved."),
    LogOutWithAnonymousUserError(22, "Called logOut but the current user is anonymous."),
    ConfigurationError(23, "There is an issue with your configuration."),
    UnsupportedError(24, "There was a problem with the operation."),
    EmptySubscriberAttributesError(25, "A request for subscriber attributes returned none."),
    CustomerInfoError(28, "There was a problem related to the customer info."),
    SignatureVerificationError(36, "Request failed signature verification."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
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

    /** Like the SDK, every answer comes later, on the main thread. */
    private val mainHandler = Handler(Looper.getMainLooper())

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            notifyListener()
        }

    private fun notifyListener() {
        val info = customerInfo()
        mainHandler.post { updatedCustomerInfoListener?.onReceived(info) }
    }

    private val entitlements = LinkedHashMap<String, EntitlementInfo>()

    /** The store takes no payment: the user holds only the entitlements that [setPurchase] gave. */
    private fun customerInfo(): CustomerInfo {
        val all = synchronized(entitlements) { entitlements.mapValues { (id, info) -> EntitlementInfo(id, info.expirationDate?.after(Date()) ?: true, info.expirationDate) } }
        return CustomerInfo(
            appUserID, EntitlementInfos(all), all.values.mapNotNull { it.expirationDate }.maxOrNull(),
            Uri.parse("https://play.google.com/store/account/subscriptions"),
        )
    }

    /** Records a purchase of [entitlement] until [expirationDate]: called by tests only, the app has no way to pay. */
    fun setPurchase(entitlement: String, expirationDate: Date?) {
        synchronized(entitlements) { entitlements[entitlement] = EntitlementInfo(entitlement, true, expirationDate) }
        notifyListener()
    }

    private var approvedUntil: Date? = null

    /** Lets the next purchase go through, its entitlement lasting until [expirationDate]: called by tests only, as a tester's payment would. */
    fun approveNextPurchase(expirationDate: Date) {
        synchronized(entitlements) { approvedUntil = expirationDate }
    }

    /**
     * The fetch policy is ignored: the answer is always built afresh from the entitlements held in
     * memory, while the SDK uses this policy to choose between its cache and its backend.
     */
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        val info = customerInfo()
        mainHandler.post { callback.onReceived(info) }
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) = getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, callback)

    /**
     * The offering comes from the fixed catalogue instead of from the RevenueCat backend, and
     * onError is never called. Each package is named by the part of its product id after ':' and
     * is monthly only if that id ends in "monthly", so "premium:yearly" becomes package "yearly"
     * of type ANNUAL.
     */
    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val offering = Offering(DEFAULT_OFFERING, "Jaltevio Premium", CATALOGUE.map { product ->
            Package(product.id.substringAfter(':'), if (product.id.endsWith("monthly")) PackageType.MONTHLY else PackageType.ANNUAL, product, DEFAULT_OFFERING)
        })
        mainHandler.post { onSuccess(Offerings(offering, mapOf(DEFAULT_OFFERING to offering))) }
    }

    /** No payment can be taken here: unless a test approved it, the store answers that billing is unavailable, as Play does on a device without it. */
    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        val until = synchronized(entitlements) { approvedUntil.also { approvedUntil = null } }
        if (until == null) {
            mainHandler.post { callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is not available"), false) }
            return
        }
        val product = params.packageToPurchase.product
        // The entitlement granted is the part of the product id before ':', so "premium:yearly"
        // grants "premium", instead of an entitlement mapped on the RevenueCat dashboard.
        setPurchase(product.id.substringBefore(':'), until)
        val transaction = StoreTransaction("GPA.${System.nanoTime()}", listOf(product.id), System.currentTimeMillis(), java.util.UUID.randomUUID().toString())
        val info = customerInfo()
        mainHandler.post { callback.onCompleted(transaction, info) }
    }

    /**
     * This only resends the current customer info to the listener, while the SDK sends the
     * device's Play purchases to its backend.
     */
    fun syncPurchases() = notifyListener()

    /**
     * The answer comes at once on the caller's thread, while the SDK's logIn calls the backend and
     * answers through a callback.
     */
    fun logIn(newAppUserID: String): CustomerInfo {
        appUserID = newAppUserID
        return customerInfo().also { notifyListener() }
    }

    /**
     * This always succeeds with a fresh anonymous id, even when the user is already anonymous,
     * while the SDK then fails with LogOutWithAnonymousUserError.
     */
    fun logOut(): CustomerInfo {
        appUserID = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        return customerInfo().also { notifyListener() }
    }

    companion object {
        private const val DEFAULT_OFFERING = "default"

        /** The store's products: a monthly and a yearly subscription, the yearly one with a week's free trial. */
        private val CATALOGUE = listOf(
            StoreProduct(
                "premium:monthly", "Premium (monthly)", "Billed every month, cancel at any time",
                Price("£4.99", 4_990_000, "GBP"), SubscriptionOptions(listOf(SubscriptionOption("monthly", listOf(PricingPhase(Price("£4.99", 4_990_000, "GBP"), "P1M"))))),
            ),
            StoreProduct(
                "premium:yearly", "Premium (yearly)", "Billed every year, cancel at any time",
                Price("£49.99", 49_990_000, "GBP"),
                SubscriptionOptions(listOf(SubscriptionOption("yearly-trial", listOf(PricingPhase(Price("Free", 0, "GBP"), "P1W"), PricingPhase(Price("£49.99", 49_990_000, "GBP"), "P1Y"))))),
            ),
        )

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
