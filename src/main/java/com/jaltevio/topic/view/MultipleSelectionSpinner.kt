/*
 * A spinner that re-reports a choice even when the selected position is picked again, and that
 * lays out its dropdown below itself on each touch release. Both setSelection overloads note
 * whether the requested position matches the current one, delegate, then call the listener
 * themselves on a match. The touch handler reads the superclass's private popup by reflection and
 * adjusts it.
 */
package com.jaltevio.topic.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow

import app.resources2.Dimens

import logging.Logger

class MultipleSelectionSpinner
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
): AppCompatSpinner(context, attrs) {

  init {
    setOnTouchListener(object : OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        return onSpinnerTouch(this@MultipleSelectionSpinner, v, event)
      }
    })
  }

  override fun setSelection(position: Int, animate: Boolean) {
    // Must be read before super.setSelection, which updates selectedItemPosition.
    val sameSelected = position == selectedItemPosition
    super.setSelection(position, animate)
    if (sameSelected) {
      // Spinner does not call the OnItemSelectedListener if the same item is selected, so
      // do it manually now.
      onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
  }

  override fun setSelection(position: Int) {
    val sameSelected = position == selectedItemPosition
    super.setSelection(position)
    if (sameSelected) {
      // Spinner does not call the OnItemSelectedListener if the same item is selected, so
      // do it manually now.
      onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
  }

  companion object {
    private fun onSpinnerTouch(spinner: MultipleSelectionSpinner, v: View, event: MotionEvent): Boolean {
      if (event.action == MotionEvent.ACTION_UP) {
        // Change the popup view to be underneath the spinner.
        try {
          // If the field is absent, the exception is logged and the popup keeps its default
          // layout.
          val field = AppCompatSpinner::class.java.getDeclaredField("mPopup")
          field.isAccessible = true
          // A popup of any other type yields null here and is left unchanged.
          val popup = field[spinner] as? ListPopupWindow
          if (popup != null) {
            popup.setContentWidth(spinner.width)
            // For example, a height of 48 px plus an 8 px margin gives an offset of 56 px.
            val spinnerBottom =
                spinner.height + spinner.resources.getDimensionPixelSize(Dimens.viewMarginSmall)
            popup.verticalOffset = spinnerBottom
            popup.setDropDownGravity(Gravity.RIGHT)
          }
        } catch (e: NoSuchFieldException) {
          Logger.error(e)
        } catch (e: IllegalAccessException) {
          Logger.error(e)
        }
      }
      // Returning false leaves the touch unconsumed, so the spinner's own handling still opens the
      // popup.
      return false
    }
  }
}
