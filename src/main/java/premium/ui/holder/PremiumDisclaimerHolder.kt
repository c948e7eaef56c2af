/*
 * Shows the ad-free disclaimer string in the TextView found by PremiumViewIds.root. bind ignores
 * the item it receives, so any HomeItem gives the same text.
 */
package premium.ui.holder

import android.view.View
import android.widget.TextView
import app.home.HomeItem
import app.premium.res.PremiumStringIds
import app.premium.res.PremiumViewIds

internal open class PremiumDisclaimerHolder(view: View) : BaseHolder(view) {
    private val disclaimerText: TextView = view.findViewById(PremiumViewIds.root)

    override fun bind(item: HomeItem) {
        disclaimerText.text = itemView.resources.getString(PremiumStringIds.premium_ad_free_disclaimer)
    }
}
