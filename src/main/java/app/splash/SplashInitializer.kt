package app.splash

import android.app.Activity

/** Swaps the launch theme of the splash window for the app's own theme. */
object SplashInitializer {
    fun install(activity: Activity) {
        val theme = activity.applicationInfo.theme
        if (theme != 0) activity.setTheme(theme)
    }
}
