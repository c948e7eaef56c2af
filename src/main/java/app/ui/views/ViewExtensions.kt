package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop

/** The view's margins as a rect (left, top, right, bottom). */
fun View.getMarginRect(): Rect = Rect(marginLeft, marginTop, marginRight, marginBottom)

/** Takes clicks away from the view and gives them back after [delayMillis], against double taps. */
fun View.setClickableDelayed(delayMillis: Long) {
    isClickable = false
    postDelayed({ isClickable = true }, delayMillis)
}

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList? =
    ContextCompat.getColorStateList(context, colorRes)
