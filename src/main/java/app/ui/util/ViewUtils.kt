package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import attrs.AttrIds

object ViewUtils {
    /**
     * Creates a [TouchDelegate] for the given target view and the given focus area.
     *
     * @param targetView The target view to assign the new [TouchDelegate] to.
     * @param focusArea A rectangle including the padding around the target view.
     * @return A new [TouchDelegate] for the target view.
     */
    fun createTouchDelegate(
        targetView: View,
        focusArea: Rect
    ): TouchDelegate {
        val hitRect = Rect()
        targetView.getHitRect(hitRect)
        hitRect.right += focusArea.right
        hitRect.bottom += focusArea.bottom
        hitRect.left -= focusArea.left
        hitRect.top -= focusArea.top
        return TouchDelegate(hitRect, targetView)
    }

    fun Resources.isLandscape() = Configuration.ORIENTATION_LANDSCAPE == configuration.orientation

    fun Context?.findActivity() : Activity? {
        var curContext = this

        while ((curContext is ContextWrapper)) {
            if (curContext is Activity) return curContext
            curContext = curContext.baseContext
        }

        return null
    }

    fun getActionBarHeight(res: Resources, theme: Resources.Theme): Int {
        val tv = TypedValue()
        val success = theme.resolveAttribute(AttrIds.actionBarSize, tv, true)
        return if (success) {
            TypedValue.complexToDimensionPixelSize(tv.data, res.displayMetrics)
        } else 0

    }

    fun View?.findActivityFromView() = this?.context.findActivity()

    fun isNightMode(context: Context): Boolean {
        val currentNightMode: Int = context.resources.configuration
            .uiMode.and( Configuration.UI_MODE_NIGHT_MASK)

        return when(currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }
}
