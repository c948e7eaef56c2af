/*
 * Slides the attached view down in step with the app bar's vertical position. When the bar scrolls
 * fully up, the view moves by its own height plus its bottom margin.
 */
package com.jaltevio.topic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import app.ui.util.ViewUtils

class ScrollingFABBehavior(context: Context, attrs: AttributeSet) :
  CoordinatorLayout.Behavior<View>(context, attrs) {

  /**
   * Action bar height from the theme, read once at construction. It stands for the app bar's full
   * travel.
   */
  private val appBarHeight: Int

  init {
    val resources = context.resources
    val theme = context.theme
    appBarHeight = ViewUtils.getActionBarHeight(resources, theme)
  }

  override fun layoutDependsOn(parent: CoordinatorLayout, fab: View, dependency: View): Boolean {
    return dependency is AppBarLayout
  }

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    fab: View,
    dependency: View
  ): Boolean {
    if (dependency is AppBarLayout) {
      val bottomMargin = (fab.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin
      // A negative bar y gives a positive shift. With height 56, margin 16, appBarHeight 56 and y
      // -28, translationY is -72 × -0.5 = 36, so the view is halfway out.
      fab.translationY = -(fab.height + bottomMargin) * (dependency.y / appBarHeight)
    }
    // Returns true to report that the view's position may have changed.
    return true
  }
}
