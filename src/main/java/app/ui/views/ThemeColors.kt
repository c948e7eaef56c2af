/*
 * Thin wrappers over ContextCompat for colours and colour state lists taken from resources.
 */
package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours of the app's layers, resolved against the context's theme. */
object ThemeColors {

    /**
     * Resolves against the context's theme, so themed colour resources follow that context.
     */
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Gives the same result as getColor.
     */
    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)

    fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)
}
