/*
 * Prepares a toolbar by clearing its title and setting a back-arrow navigation icon loaded under
 * Themes.AppTheme.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.resources2.Drawables
import app.resources2.Themes
import app.ui.views.ThemeDrawables

object ToolbarHelper {
    private fun applyNavigationIcon(toolbar: View?) {
        // Smart cast that throws if toolbar is null or is not a Toolbar.
        toolbar as Toolbar

        val context = toolbar.context
        val navigationIcon: Drawable? = ThemeDrawables.loadDrawable(context, Drawables.ic_arrow_back_article, Themes.AppTheme)

        toolbar.navigationIcon = navigationIcon
    }

    @SuppressLint("CheckResult")
    fun setupToolbar(toolbar: Toolbar) {
        toolbar.title = ""

        applyNavigationIcon(toolbar)
    }
}
