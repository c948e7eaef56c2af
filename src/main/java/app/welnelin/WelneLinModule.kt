/*
 * Builds a manager whose features and recency check share one prefs accessor, using a system
 * clock.
 */
package app.welnelin

import android.content.Context
import cache.Clock

object WelneLinModule {
    fun createManager(context: Context): WelneLinManager {
        val prefsAccessor = WelneLinPrefs(context)
        val featuresMap = WelneLinRegistry.createFeatures(prefsAccessor)
        return WelneLinManager(featuresMap, prefsAccessor, Clock.SystemClock2())
    }
}
