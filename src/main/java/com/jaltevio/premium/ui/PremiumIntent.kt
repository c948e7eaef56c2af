/*
 * Defines the closed set of user actions the premium screen sends to PremiumViewModel.dispatch,
 * whose exhaustive when handles each case.
 */
package com.jaltevio.premium.ui

import com.jaltevio.domain.util.SubscriptionTrigger

sealed class PremiumIntent {
    data class OpenPremiumTopic(
        val destination: String,
        val topicName: String,
        val topicUrl: String,
    ) : PremiumIntent()

    data class OpenSubscription(
        val trigger: SubscriptionTrigger,
    ) : PremiumIntent()

    /**
     * Only the second value of each pair is read, as a topic URL for the key lookup.
     */
    data class UpdatePremiumTopics(
        val premiumTopicsItems: List<Pair<String, String>>,
    ) : PremiumIntent()

    data object TrackPremiumTabOpened : PremiumIntent()

    data object OpenWelveRix : PremiumIntent()

    data object OpenPuzzles : PremiumIntent()

    data object SubscriptionSuccessHandled : PremiumIntent()
}
