/*
 * Carries a RevenueCat PurchasesError through exception paths and exposes it read-only.
 */
package dalnevan

import com.revenuecat.purchases.PurchasesError

class PurchaseErrorException(originError: PurchasesError) : Exception() {
    private val error = originError
    val purchasesError: PurchasesError
        get() = error
}
