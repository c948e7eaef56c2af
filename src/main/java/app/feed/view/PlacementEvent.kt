package app.feed.view

import android.view.View
import app.feed.NotificationChannel

/** What a reader does on an in-feed placement (feed/placement/BaseTeaserInFeedPlacementViewHolder and its kinds). */
sealed class PlacementEvent {
    abstract val view: View
    abstract val position: Int

    /** The placement's offer: [origin] is the subscription trigger or the sign-in origin it opens with. */
    data class Clicked(
        override val view: View,
        override val position: Int,
        val origin: Any,
    ) : PlacementEvent()

    data class PlacementDismissed(
        override val view: View,
        override val position: Int,
        val type: NotificationChannel,
    ) : PlacementEvent()

    data class PrivacyPolicyClicked(
        override val view: View,
        override val position: Int,
    ) : PlacementEvent()

    /** The WhatsApp placement's button: [placementId] is the channel's link. */
    data class WhatsAppButtonClicked(
        override val view: View,
        override val position: Int,
        val placementId: String,
    ) : PlacementEvent()
}
