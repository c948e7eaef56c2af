package app.ui.views

import android.app.Activity
import android.view.View

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Shows the view when [predicate] holds, else takes it out of the layout. */
infix fun View.setVisibleIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun View.show() = setVisible()

fun View.hide() = setGone()

fun View.gone() = setGone()

/** Whether the activity can't take UI work: gone (null), finishing or destroyed. */
fun Activity?.isFinishingOrDestroyed(): Boolean = this == null || isFinishing || isDestroyed

fun Activity?.isActivityUnavailable(): Boolean = isFinishingOrDestroyed()

fun View.visible() = setVisible()
