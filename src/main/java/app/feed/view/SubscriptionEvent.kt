/*
 * A ViewAction subtype carrying a view, its position and the selected SubscriptionTrigger.
 */
package app.feed.view

import android.view.View
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class SubscriptionEvent : ViewAction() {
    data class Subscription(val view: View, override val position: Int, val selectedFeature: SubscriptionTrigger) : SubscriptionEvent()
}
