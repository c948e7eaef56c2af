/*
 * Builds a VIEW intent that carries the Custom Tabs toolbar color and close icon extras, with the
 * icon drawable drawn into a bitmap.
 */
package customtabs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object CustomTabsUtils {
    const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
    const val EXTRA_CLOSE_BUTTON_ICON = "android.support.customtabs.extra.CLOSE_BUTTON_ICON"

    /**
     * The color resource is resolved to an ARGB int before it goes into the extra. The intent has
     * no data URI, so the caller sets it.
     */
    fun getCustomTabsIntent(context: Context, session: Any?, @DrawableRes closeIcon: Int, @ColorRes toolbarColor: Int): Intent =
        Intent(Intent.ACTION_VIEW)
            .putExtra(EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(context, toolbarColor))
            .putExtra(EXTRA_CLOSE_BUTTON_ICON, getBitmap(context, closeIcon))

    private fun getBitmap(context: Context, @DrawableRes resId: Int): Bitmap? {
        // A missing drawable gives a null bitmap in the extra.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // Drawables with no intrinsic size report -1. Coercing to 1 keeps createBitmap from
        // throwing, so a color drawable becomes a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds are set to the full canvas so the drawable fills the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
