/*
 * Lists the one-off events the premium screen emits: a completed purchase, or a request to open a
 * destination or subscription.
 */
package com.jaltevio.premium.ui

import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PremiumEvent {

  data object PurchaseSuccessful : PremiumEvent()

  data object OpenWelveRix : PremiumEvent()
  data class OpenPremiumTopic(val topicName: String, val topicKey: String) : PremiumEvent()
  data object OpenPuzzles : PremiumEvent()
  data class OpenSubscription(val trigger: SubscriptionTrigger) : PremiumEvent()
}
