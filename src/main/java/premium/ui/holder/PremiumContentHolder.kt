/*
 * Binds a premium content row: it shows an icon, a title and body text from a
 * HomeItem.ContentItem, and picks an arrow or lock image from the subscription state. For each
 * bind it builds a click flow that emits one fixed PremiumAction, and appends that flow to a
 * public list. bind must run before contentFlows is read, because the list starts empty and only
 * bind fills it.
 */
package premium.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.home.HomeItem
import app.premium.res.PremiumViewIds
import app.resources2.Drawables
import util.throttleFirst
import androidx.appcompat.content.res.AppCompatResources
import reactivecircus.flowbinding.android.view.clicks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import premium.PremiumAction

internal class PremiumContentHolder(view: View) : BaseHolder(view) {

    /**
     * Gets one flow appended per bind call, and nothing in this class removes entries, so binding
     * the same holder twice leaves two flows here.
     */
    val contentFlows = mutableListOf<Flow<PremiumAction>>()

    private val icon: ImageView = itemView.findViewById(PremiumViewIds.ivPremiumContentIcon)
    private val arrow: ImageView = itemView.findViewById(PremiumViewIds.ivpremiumContentArrow)
    private val title: TextView = itemView.findViewById(PremiumViewIds.lblPremiumContentTitle)
    private val text: TextView = itemView.findViewById(PremiumViewIds.lblPremiumContentText)

    /**
     * Must run after the title text is set, since topicName is read from it.
     */
    private fun addContentFlow(item: HomeItem.ContentItem, topicName: String) {
        val arrowRight = AppCompatResources.getDrawable(itemView.context, Drawables.ic_arrow_right)
        val lock = AppCompatResources.getDrawable(itemView.context, Drawables.ic_lock)
        val action: PremiumAction
        // The action is fixed here at bind time. A subscribed item opens its destination and shows
        // the right arrow, while any other item opens the subscription screen with its trigger and
        // shows the lock.
        if (item.isSubscribed) {
            action = PremiumAction.OpenTab(item.destination, topicName, item.targetUrl)
            arrow.setImageDrawable(arrowRight)
        } else {
            action = PremiumAction.OpenSubscription(item.trigger)
            arrow.setImageDrawable(lock)
        }

        // Every click that passes throttleFirst with a 500 ms window is mapped to the same action
        // chosen above, not to a value read at click time.
        contentFlows.add(itemView.clicks().throttleFirst(500L).map { action })
    }

    override fun bind(item: HomeItem) {
        // This cast throws ClassCastException for any other HomeItem type, and it smart-casts item
        // to ContentItem for the rest of bind.
        item as HomeItem.ContentItem
        val res = itemView.resources
        val iconDrawable = AppCompatResources.getDrawable(itemView.context, item.iconResId)
        icon.setImageDrawable(iconDrawable)
        // A non-null flavorEditName replaces the title resource, and that same text then becomes
        // the topic name sent with OpenTab.
        if (item.flavorEditName != null) {
            title.text = item.flavorEditName
        } else {
            title.text = res.getString(item.title)
        }
        addContentFlow(item, title.text.toString())

        text.text = res.getString(item.text)
    }

}
