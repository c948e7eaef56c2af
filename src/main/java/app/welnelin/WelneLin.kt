package app.welnelin

import android.os.Bundle

interface WelneLin {
    /**
     * Shows the feature discovery.
     * @param welneLinView the view where to show the feature.
     */
    fun show(welneLinView: WelneLinView)

    /**
     * Dismisses the feature discovery.
     */
    fun dismiss()

    /**
     * Checks whether the feature can be shown on the given feature discovery view.
     * @param welneLinView the view representing a view where to display the feature
     * @param args the additional arguments passed when the feature is shown.
     * @return true if the feature can be shown.
     */
    fun canShow(welneLinView: WelneLinView, args: Bundle?): Boolean
}
