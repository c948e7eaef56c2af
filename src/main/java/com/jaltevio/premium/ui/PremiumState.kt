/*
 * Holds the premium screen's state: the publication name, its premium content settings, and the
 * subscription and purchase status.
 */
package com.jaltevio.premium.ui

import app.subscription.PurchaseState

data class PremiumState(
  val publicationName: String,
  val data: PremiumData,
  val isSubscribed: Boolean = false,
  val purchaseState: PurchaseState = PurchaseState(),
) {

  /**
   * This is written by hand, so a new property must also be added here to appear in the string.
   */
  override fun toString(): String {
    return "State(publicationName=$publicationName, data=$data, isSubscribed=$isSubscribed, purchaseState=$purchaseState)"
  }

  /**
   * The Boolean flags sit alongside the titles, names and URLs that go with them.
   */
  data class PremiumData constructor(
    val premiumTabTitle: String,
    val premiumTabSubtitle: String,
    val hasWelveRix: Boolean,
    val hasEditTopic: Boolean,
    val premiumEditName: String,
    val editorialUrl: String,
    val hasExclusiveOffers: Boolean,
    val exclusiveOffersUrl: String,
    val hasPuzzles: Boolean,
    val puzzlesUrl: String,
    val hasTextToSpeech: Boolean,
    val hasAdFree: Boolean,
  )
}
