package app.teaser2

import android.view.View
import app.feed.NotificationChannel
import app.feed.view.PlacementEvent
import app.resources2.Drawables
import feed.placement.BaseTeaserInFeedPlacementViewHolder
import com.jaltevio.domain.util.SubscriptionTrigger
import feed.Strings
import flowutils.throttle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import reactivecircus.flowbinding.android.view.clicks

class InFeedPlacementSubscriptionViewHolder(
    view: View,
    override val presenter: InFeedPlacementPresenter,
) : BaseTeaserInFeedPlacementViewHolder(view, presenter) {

    override val placementType: NotificationChannel = NotificationChannel.Subscription
    override val iconResId = Drawables.ic_ifp_subscription
    override val titleRes = Strings.ifp_subscription_title
    override fun getDescriptionRes(): Int = Strings.ifp_subscription_description
    override fun getActionTextRes(): Int = Strings.ifp_subscription_button_text

    fun subscribeClickFlow(): Flow<PlacementEvent> =
        observeDismissClick(placementType) {
            subscribeClicked()
        }

    private fun subscribeClicked() =
        presenter.onSubscribeClicked()

    fun getSubscriptionButtonClick(): Flow<PlacementEvent.Clicked> =
        actionButton.clicks().throttle(1000L).transform {
            subscribeClicked()
            emit(
                PlacementEvent.Clicked(itemView, bindingAdapterPosition, SubscriptionTrigger.IN_FEED_PLACEMENT),
            )
        }
}
