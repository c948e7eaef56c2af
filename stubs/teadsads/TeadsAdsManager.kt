// Stand-in for the Teads in-read ad SDK's manager (SDK not served): no in-read advert is ever placed.
package teadsads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import teadsview.TeadsAdView

class TeadsAdsManager {
    fun isTeadsEnabled(article: Any): Boolean = false

    fun createTeadsView(
        container: ViewGroup,
        adFrame: FrameLayout,
        subscriptionButton: View,
        isSubscriptionEnabled: Boolean,
        shareUrl: String,
        clicks: Any
    ): TeadsAdView = TeadsAdView(container, adFrame)

    fun clear() = Unit
}
