/*
 * Lets a CoordinatorLayout child take part in nested scrolling driven by a scrolling descendant.
 * It is attached through the layout_behavior attribute. It accepts purely vertical scroll starts,
 * then hands each event with a nonzero consumed vertical distance to the base Behavior.
 */
package com.jaltevio.sharedui.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * ```
 * <androidx.core.widget.NestedScrollView
 *      ...
 *      app:layout_behavior=".view.NestedScrollViewBehavior" />
 * ```
 */
@Suppress("unused")
open class NestedScrollViewBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    /**
     * If dyConsumed is zero, the base call is skipped entirely, even when dyUnconsumed is nonzero;
     * for example, dyConsumed 0 with dyUnconsumed 12 reaches no handler.
     */
    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout,
                                child: V,
                                target: View,
                                dxConsumed: Int,
                                dyConsumed: Int,
                                dxUnconsumed: Int,
                                dyUnconsumed: Int,
                                type: Int,
                                consumed: IntArray) {
        // Any consumed vertical scroll is passed on to the default handling
        if (dyConsumed > 0) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        }
        if (dyConsumed < 0) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout,
                                     child: V,
                                     directTargetChild: View,
                                     target: View,
                                     axes: Int,
                                     type: Int): Boolean {
        // The check uses exact equality, so an axes mask that combines the vertical and horizontal
        // bits fails here and falls through to the base result.
        val shouldScroll = axes == ViewCompat.SCROLL_AXIS_VERTICAL
        return shouldScroll || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
}
