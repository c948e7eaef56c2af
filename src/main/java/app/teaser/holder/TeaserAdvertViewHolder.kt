/*
 * Renders an advert feed item as Compose content inside AppTheme, passing the advert's theme,
 * style and data plus two flags fixed at construction. The action callback reads clickListener
 * only when it fires, so a listener set after bind still takes effect.
 */
package app.teaser.holder

import androidx.compose.ui.platform.ComposeView
import app.colors.AppTheme
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem

class TeaserAdvertViewHolder(
    private val view: ComposeView,
    private val subscriptionEnabled: Boolean,
    private val arePushSectionsAvailable: Boolean,
) : TeaserViewHolder(view), ActionListenerHost {

    private var clickListener: (() -> Unit)? = null
    override fun setActionListener(listener: () -> Unit) {
        clickListener = listener
    }

    override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
        // Only adverts may be bound here; any other FeedItem type makes this cast throw.
        item as HomeFeedItem.Advert
        view.setContent {
            AppTheme {
                Advert(
                    audience = item.theme,
                    advertStyle = item.style,
                    advertData = item.advertData,
                    onAction = { clickListener?.invoke() },
                    enableSubscriptionInfoOnAdvertClick = subscriptionEnabled,
                    showSubscriptionData = arePushSectionsAvailable,
                )
            }
        }
    }
}
