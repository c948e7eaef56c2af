/*
 * Binds the subscription variant of the in-feed teaser and supplies its channel, icon and text
 * resources to the base holder. Two click streams both call the presenter to dismiss the
 * Subscription placement. One goes through the base dismiss-click helper, and the other listens on
 * the action button and also emits a Clicked event.
 */
package app.teaser2

import android.view.View
import app.feed.NotificationChannel
import app.feed.view.PlacementEvent
import app.resources2.Drawables
import feed.placement.BaseTeaserInFeedPlacementViewHolder
import com.jaltevio.domain.util.SubscriptionTrigger
import feed.Strings
import app.flowext.throttleFirst as throttle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import reactivecircus.flowbinding.android.view.clicks

class InFeedPlacementSubscriptionViewHolder(
    view: View,
    private val presenter: InFeedPlacementPresenter,
) : BaseTeaserInFeedPlacementViewHolder(view, presenter) {

    override val placementPresenter: InFeedPlacementPresenter get() = presenter
    override fun getCurrentEvent(): NotificationChannel = NotificationChannel.Subscription
    override fun getIconResId() = Drawables.ic_ifp_subscription
    override fun getTitleRes() = Strings.ifp_subscription_title
    override fun getDescriptionRes(): Int = Strings.ifp_subscription_description
    override fun getActionTextRes(): Int = Strings.ifp_subscription_button_text

    fun subscribeClickFlow(): Flow<PlacementEvent> =
        observeDismissClick(getCurrentEvent()) {
            subscribeClicked()
        }

    private fun subscribeClicked() =
        presenter.onSubscribeClicked()

    fun getSubscriptionButtonClick(): Flow<PlacementEvent.Clicked> =
        btnAction.clicks().throttle(1000L).transform {
            subscribeClicked()
            // bindingAdapterPosition is read when the click arrives, so it can be
            // RecyclerView.NO_POSITION if the holder has been unbound by then.
            emit(
                PlacementEvent.Clicked(itemView, bindingAdapterPosition, SubscriptionTrigger.IN_FEED_PLACEMENT),
            )
        }
}
