package customtabs

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object CustomTabsUtils {
    const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
    const val EXTRA_CLOSE_BUTTON_ICON = "android.support.customtabs.extra.CLOSE_BUTTON_ICON"

    fun getCustomTabsIntent(context: Context, session: Any?, @DrawableRes closeIcon: Int, @ColorRes toolbarColor: Int): Intent =
        Intent(Intent.ACTION_VIEW)
            .putExtra(EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(context, toolbarColor))
            .putExtra(EXTRA_CLOSE_BUTTON_ICON, closeIcon)
}
