/*
 * Fades and slides views into place with ViewPropertyAnimator, caching each interpolator in the
 * object after it is first requested.
 */
package app.ui.util

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import interpolation.CustomInterpolator

object ViewFadeAnimator {

    private var defaultDuration = 200

    private var interpolator: Interpolator? = null

    private var linearInterpolator: Interpolator? = null


    fun animateIn(view: View, translationY: Int) {
        slideIn(view, translationY, null)
    }


    fun getInterpolator(): Interpolator? {

        if (interpolator == null) {
            interpolator = CustomInterpolator()
        }

        return interpolator
    }

    fun getLinearInterpolator(): Interpolator {

        if (linearInterpolator == null) {
            linearInterpolator = LinearInterpolator()
        }

        return linearInterpolator!!
    }

    /**
     * Alpha must be exactly 1f, so a view still mid-fade does not count as fully visible.
     */
    fun isFullyVisible(view: View): Boolean =
        (view.visibility == View.VISIBLE) && view.alpha == 1f


    // Fades the view in while sliding it from the given vertical offset back to its place
    private fun slideIn(view: View, translationY: Int, listener: Animator.AnimatorListener?) {

        // An already fully visible view is left alone; any other view restarts from alpha 0, even
        // if it was partly faded in.
        if (isFullyVisible(view)) return

        view.visibility = View.VISIBLE
        view.alpha = 0f
        // Example: translationY 100 starts the view 100 px below its place, and it then moves to 0
        // while alpha goes from 0 to 1 over 500 ms.
        view.translationY = translationY.toFloat()

        val animator: ViewPropertyAnimator = view.animate()
        animator.alpha(1f)
        animator.translationY(0f)
        animator.setInterpolator(getInterpolator())
        animator.setDuration(500L)
        animator.setListener(listener)
        animator.start()
    }

}
