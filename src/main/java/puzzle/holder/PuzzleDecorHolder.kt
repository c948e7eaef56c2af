/*
 * Binds a list row by tinting its root view's background with the theme's decorative two-layer
 * fill color, whatever the item holds.
 */
package puzzle.holder

import android.view.View
import app.content.ListItem
import app.resources2.ColorLayerResources
import app.ui.views.ThemeColors

class PuzzleDecorHolder(
    uiHolder: View
) : PuzzleBaseHolder(uiHolder) {

    /**
     * Resolved once at construction by walking up parents; a view not yet attached to a parent
     * yields itself.
     */
    private val rootView: View = uiHolder.rootView

    override fun bind(item: ListItem) {
        rootView.backgroundTintList = ThemeColors.getColorStateList(
            rootView.context,
            ColorLayerResources.DecorativeTwoLayer_Fill
        )
    }
}
