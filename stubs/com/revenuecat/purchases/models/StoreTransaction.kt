// Stands in for the RevenueCat purchases SDK's store transaction model.
package com.revenuecat.purchases.models

class StoreTransaction(val orderId: String?, val productIds: List<String>, val purchaseTime: Long, val purchaseToken: String)
