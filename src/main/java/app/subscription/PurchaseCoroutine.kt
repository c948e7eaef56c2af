package app.subscription

import result.Result
import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Package
import kotlinx.coroutines.CoroutineScope
import dalnevan.PurchaseErrorException
import kotlin.coroutines.suspendCoroutine

/**
 * A coroutine that initiates a purchase for a given package using the RevenueCat SDK.
 *
 * It uses `suspendCoroutine` to convert the callback-based purchase process
 * into a suspending call, allowing it to be run from within a coroutine context.
 *
 * @param activity The Android [Activity] from which the purchase is initiated.
 * @param packageToPurchase The [Package] representing the subscription or product to be purchased.
 *
 * The result contains either:
 *  - a success with the updated [CustomerInfo] if the purchase is successful.
 *  - a failure with a [PurchaseErrorException] if the purchase fails.
 *
 * *It suspends until the purchase process is completed (either success or failure).
 */
internal class PurchaseCoroutine(
    private val activity: Activity,
    private val packageToPurchase: Package
) : suspend (CoroutineScope) -> Result<CustomerInfo, PurchaseErrorException> {

    override suspend fun invoke(scope: CoroutineScope): Result<CustomerInfo, PurchaseErrorException> {
        return suspendCoroutine { continuation ->
            val params = PurchaseParams.Builder(activity, packageToPurchase).build()
            Purchases.sharedInstance.purchase(params, PurchaseResultCallback(continuation))
        }
    }
}
