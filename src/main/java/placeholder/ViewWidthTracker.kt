/*
 * Records the measured width of views by id, keeping the latest width for each orientation.
 * bindView measures a view at once if it is already laid out, or else waits for its next layout.
 * getViewWidth then returns the width for the orientation that the given Resources reports. A
 * width that has not been recorded reads as 0.
 */
package placeholder

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import view.placeholder.ViewSizing

/**
 * The orientation function can be replaced, for example so that tests can choose portrait or
 * landscape without a real configuration.
 */
class ViewWidthTracker(
    private val orientation: (Resources) -> Int = { it.configuration.orientation }
) : ViewSizing {

    // Measured widths per view id, kept separately for portrait and landscape
    private val widthsByViewId = mutableMapOf<String, ViewSizing.ViewWidth>()

    // Only portrait and landscape are accepted, so an undefined orientation throws
    // IllegalArgumentException here and in storeViewWidth.
    private fun selectWidth(viewWidth: ViewSizing.ViewWidth, orientation: Int): Int {
        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> viewWidth.portraitWidth
            Configuration.ORIENTATION_LANDSCAPE -> viewWidth.landscapeWidth
            else -> throw IllegalArgumentException("Unknown orientation $orientation")
        }
    }

    private fun widthFor(
        viewWidth: ViewSizing.ViewWidth,
        resources: Resources
    ): Int = selectWidth(viewWidth, getOrientation(resources))

    private fun getLandscapeWidth(viewId: String) = widthsByViewId[viewId]?.landscapeWidth ?: 0

    private fun getPortraitWidth(viewId: String) = widthsByViewId[viewId]?.portraitWidth ?: 0

    private fun getOrientation(resources: Resources) = orientation(resources)

    // Returns early when a positive width is already known for the current orientation, so a view
    // is measured at most once per orientation while a width is recorded.
    override fun bindView(viewId: String, view: View) {
        val resources = view.resources
        if (getViewWidth(resources, viewId) > 0) {
            return
        }

        // A view that has not been laid out, or that has a layout pending, would report a stale or
        // zero measuredWidth, so the read waits for its next layout pass.
        if (!view.isLaidOut || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it records only one layout per bind
                    // and does not build up on the view.
                    v.removeOnLayoutChangeListener(this)
                    storeViewWidth(resources, viewId, view.measuredWidth)
                }
            })
        } else {
            storeViewWidth(resources, viewId, view.measuredWidth)
        }
    }

    override fun getViewWidth(resources: Resources, viewId: String) =
        widthsByViewId[viewId]?.let {
            widthFor(it, resources)
        } ?: 0

    // Keeps the other orientation's stored width: storing 1080 in portrait and then 2200 in
    // landscape leaves portrait 1080 and landscape 2200. An orientation with nothing stored is 0.
    fun storeViewWidth(
        resources: Resources,
        viewId: String,
        width: Int
    ) {
        val orientation = getOrientation(resources)
        widthsByViewId[viewId] = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ViewSizing.ViewWidth(
                portraitWidth = width,
                landscapeWidth = getLandscapeWidth(viewId)
            )
            Configuration.ORIENTATION_LANDSCAPE -> ViewSizing.ViewWidth(
                portraitWidth = getPortraitWidth(viewId),
                landscapeWidth = width
            )
            else -> throw IllegalArgumentException("Unknown orientation $orientation")
        }
    }
}
