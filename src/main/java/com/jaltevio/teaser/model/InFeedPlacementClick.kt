package com.jaltevio.teaser.model

import app.feed.NotificationChannel
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger

/** A click on an in-feed placement of a teaser list. */
sealed class InFeedPlacementClick {
    data class SubscriptionOffer(val trigger: SubscriptionTrigger) : InFeedPlacementClick()
    data class RegistrationOffer(val origin: SsoEventOrigin) : InFeedPlacementClick()
    data class Register(val isVisible: Boolean) : InFeedPlacementClick(), PushNotificationClick
    data object OpenSettings : InFeedPlacementClick(), PushNotificationClick
    data class WhatsAppGroup(val url: String) : InFeedPlacementClick()
    data object PrivacyPolicy : InFeedPlacementClick()
    data class Dismiss(val placement: NotificationChannel) : InFeedPlacementClick()

    /** A click on the push notification placement. */
    sealed interface PushNotificationClick
}
