/*
 * Coordinator behaviour for a bottom bar. Whenever the CoordinatorLayout asks whether the bar
 * depends on a Snackbar layout, it re-anchors that snackbar to the top centre of the bar, so the
 * snackbar sits above the bar and does not cover it.
 */
package com.jaltevio.sharedui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * A [CoordinatorLayout.Behavior] which ensures that a [Snackbar] is attached
 * to the bottom navigation.
 */
class BottomNavigationBehavior<V : View>(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>(context, null) {

    /**
     * For place the [Snackbar] just on top of the [BottomNavigationView].
     */
    private fun attachToChild(child: View, dependency: View) {
        // Only CoordinatorLayout params have anchor fields, so other params are left alone.
        if (dependency.layoutParams is CoordinatorLayout.LayoutParams) {
            val lp = dependency.layoutParams as CoordinatorLayout.LayoutParams
            // If the bar has no id, child.id is View.NO_ID, which is also the default anchorId, so
            // nothing is changed. Otherwise params are rewritten only once per snackbar.
            if (lp.anchorId != child.id) {
                lp.anchorId = child.id
                lp.anchorGravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            attachToChild(child, dependency)
        }
        // The base implementation returns false, so the snackbar is re-anchored as a side effect
        // without becoming a dependency of the bar.
        return super.layoutDependsOn(parent, child, dependency)
    }
}
