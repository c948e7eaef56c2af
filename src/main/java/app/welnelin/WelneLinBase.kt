/*
 * Base for prompts that ties one feature id to its stored flag. dismiss clears the flag,
 * enableFeature sets it, and canShow needs both the flag and a visible view.
 */
package app.welnelin

import android.os.Bundle

abstract class WelneLinBase(
    private val featureId: Int,
    private val prefsAccessor: WelneLinPrefs
) : WelneLin {

    override fun dismiss() {
        prefsAccessor.disableFeature(featureId)
    }

    override fun canShow(
        welneLinView: WelneLinView,
        args: Bundle?
    ): Boolean {
        return prefsAccessor.shouldDisplay(featureId) && welneLinView.isVisible()
    }

    fun enableFeature() {
        prefsAccessor.enableFeature(featureId)
    }
}
