package activity.result

import android.app.Activity
import android.content.Intent

fun interface ActivityResultHandler {
    /**
     * Handles the given [intent] for [activity].
     */
    fun handleResult(activity: Activity, intent: Intent?)
}
