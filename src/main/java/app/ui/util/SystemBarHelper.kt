/*
 * Sets system bar colours, icon contrast and layout flags on an activity's window. SystemBarColor
 * pairs a colour resource with a light-appearance flag, where light appearance means dark icons,
 * and applySystemBarColor applies both to the status bar only. The flag is derived in one of two
 * ways: from the current theme not being dark, or, for brand and decorative fills, from whether
 * the layer's foreground colour is exactly black.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.resources2.ColorLayerResources
import theming.AppIdentity

object SystemBarHelper {

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package and
     * returns it in pixels.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")

        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * True only when the resolved colour equals platform black exactly, alpha included; a
     * near-black foreground gives false.
     */
    fun isBlackColor(context: Context, @ColorRes foregroundColor: Int): Boolean =
        (ContextCompat.getColor(context, foregroundColor) == ContextCompat.getColor(context, android.R.color.black))

    fun applySystemBarColor(activity: Activity, systemBarColor: SystemBarColor) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, systemBarColor.color)

        // Light appearance switches the status bar icons to dark, for use on light bar colours.
        with(WindowInsetsControllerCompat(activity.window, activity.window.decorView)) {
            isAppearanceLightStatusBars = systemBarColor.isLightAppearance
        }
    }

    /**
     * Applies the same flag to both the status and navigation bars, unlike applySystemBarColor,
     * which touches only the status bar.
     */
    fun setLightStatusBars(window: Window, isLightAppearance: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightAppearance
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = isLightAppearance
    }

    /**
     * color is a colour resource id; both bars get the same resolved colour.
     */
    fun setSystemBarsColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
        activity.window.navigationBarColor = ContextCompat.getColor(activity, color)
    }
    /**
     * isTransparent takes precedence: when it is true, fullscreen is never read.
     */
    fun setImmersiveMode(activity: Activity, isTransparent: Boolean, fullscreen: Boolean) {

        if (isTransparent) {
            // Lets content lay out behind the status bar, which is then drawn transparent.
            // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
            // FLAG_TRANSLUCENT_STATUS is cleared, hence the two flag calls.
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.statusBarColor = Color.TRANSPARENT
        } else {
            if (fullscreen) {
                val decorView: View = activity.window.decorView
                val uiOptions: Int =
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)

                decorView.systemUiVisibility = uiOptions

            } else {
                // Restores the default: visible bars, bar backgrounds drawn by the window, and
                // layout kept within the bars.
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * isLightAppearance is computed once, at construction, from the given context, so a later
     * theme change is not reflected. Example: a BrandFill whose foreground resolves to black gives
     * true, so the status bar gets dark icons.
     */
    sealed class SystemBarColor(@ColorRes open val color: Int, open val isLightAppearance: Boolean) {
        data class BrandFill(val context: Context) : SystemBarColor(ColorLayerResources.BrandLayer_Fill, isBlackColor(context, ColorLayerResources.BrandLayer_Foreground))
        data class CanvasFill(val context: Context) : SystemBarColor(ColorLayerResources.CanvasLayer_Fill, !AppIdentity.isDarkTheme(context))
        data class ContentFill(val context: Context) : SystemBarColor(ColorLayerResources.ContentLayer_Fill, !AppIdentity.isDarkTheme(context))
        data class AttentionFill(val context: Context) :
            SystemBarColor(ColorLayerResources.AttentionLayer_Fill, !AppIdentity.isDarkTheme(context))

        data class DecorativeOneFill(val context: Context) :
            SystemBarColor(ColorLayerResources.DecorativeOneLayer_Fill, isBlackColor(context, ColorLayerResources.DecorativeOneLayer_Foreground))

        data class DecorativeTwoFill(val context: Context) :
            SystemBarColor(ColorLayerResources.DecorativeTwoLayer_Fill, isBlackColor(context, ColorLayerResources.DecorativeTwoLayer_Foreground))

        data class DecorativeFiveFill(val context: Context) :
            SystemBarColor(ColorLayerResources.DecorativeFiveLayer_Fill, isBlackColor(context, ColorLayerResources.DecorativeFiveLayer_Foreground))

        data class Transparent(val context: Context) :
            SystemBarColor(android.R.color.transparent, !AppIdentity.isDarkTheme(context))

        /**
         * Takes any colour resource and appearance directly, with no context needed.
         */
        data class Custom(@ColorRes override val color: Int, override val isLightAppearance: Boolean) :
            SystemBarColor(color, isLightAppearance)
    }
}
