/*
 * Sets the root TextView to the string resource named by a HomeItem.LabelItem's labelResId, and
 * throws ClassCastException for any other item type.
 */
package premium.ui.holder

import android.view.View
import android.widget.TextView
import app.home.HomeItem
import app.premium.res.PremiumViewIds

internal class PremiumTextHolder(view: View) : BaseHolder(view) {
    private val text: TextView = view.findViewById(PremiumViewIds.root)

    override fun bind(item: HomeItem) {
        text.text = itemView.resources.getString((item as HomeItem.LabelItem).labelResId)
    }

}
