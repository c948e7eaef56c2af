/*
 * Binds a premium feature row by loading the item's icon drawable and resolving its title and text
 * string resources into three views found once at construction.
 */
package premium.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.home.HomeItem
import app.premium.res.PremiumViewIds

internal class PremiumFeatureHolder(view: View) : BaseHolder(view) {
    private val icon: ImageView = itemView.findViewById(PremiumViewIds.ivFeatureIcon)
    private val title: TextView = itemView.findViewById(PremiumViewIds.lblPremiumFeatureTitle)
    private val text: TextView = itemView.findViewById(PremiumViewIds.lblPremiumFeatureText)

    override fun bind(item: HomeItem) {
        // A non-FeatureItem throws ClassCastException here; otherwise item is smart-cast to
        // FeatureItem for the resource lookups below.
        item as HomeItem.FeatureItem
        val res = itemView.resources

        val iconDrawable = AppCompatResources.getDrawable(itemView.context, item.iconResId)
        icon.setImageDrawable(iconDrawable)
        title.text = res.getString(item.title)
        text.text = res.getString(item.text)
    }

}
