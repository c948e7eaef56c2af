/*
 * Declares callbacks for a screen being shown, hidden, resumed and paused.
 */
package app.analytics3

interface ScreenListener {
    fun onScreenShown()

    fun onScreenHidden()

    fun onScreenResumed()

    fun onScreenPaused()
}
