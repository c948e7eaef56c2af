/*
 * Tints the background of the holder view's rootView with the premium layer muted colour, whatever
 * item is bound.
 */
package premium.ui.holder

import android.view.View
import app.home.HomeItem
import app.resources2.ColorLayerResources
import app.ui.views.getColorStateList

internal class PremiumLayerHolder(view: View) : BaseHolder(view) {
    /**
     * This is read once at construction, when rootView returns the topmost ancestor the view has
     * at that moment.
     */
    private val rootView: View = view.rootView

    override fun bind(item: HomeItem) {
        rootView.backgroundTintList = getColorStateList(rootView.context, ColorLayerResources.PremiumLayer_MutedForeground)
    }

}
