/*
 * Binds the subscription offering row from a view binding. It always sets the offer view's trigger
 * to PREMIUM, then uses isSubscribed to choose between the offer view and the subscribed
 * container. The container's message is formatted with the item's publication name.
 */
package premium.ui.holder

import app.home.HomeItem
import app.subscription.SubscriptionStringIds
import app.ui.views.setVisibleIf
import com.jaltevio.domain.util.SubscriptionTrigger
import ui.premium.PremiumSubscribedBinding

internal class SubscriptionHolder(
    private val binding: PremiumSubscribedBinding
) : BaseHolder(binding.root) {

    override fun bind(item: HomeItem) {
        item as HomeItem.SubscriptionOfferingsItem

        binding.subscriptionView.setTrigger(SubscriptionTrigger.PREMIUM)
        // These two conditions are opposites, so a subscribed item gets the container shown and
        // the offer hidden, and an unsubscribed item gets the reverse.
        binding.subscribedContainer.root.setVisibleIf { item.isSubscribed }
        binding.subscriptionView.setVisibleIf { !item.isSubscribed }

        // Set subscribed title
        binding.subscribedContainer.lblSubscribedTitle.text =
            itemView.context.getString(SubscriptionStringIds.subscription_subscribed_title)

        // Set subscribed message
        val subscribedMessage = String.format(
            itemView.context.getString(SubscriptionStringIds.subscription_subscribed_message),
            item.publicationName
        )
        // This text is set even when the container is hidden, so it is already filled if the
        // subscription state later flips.
        binding.subscribedContainer.lblSubscribedText.text = subscribedMessage
    }
}
