package app.ui.util

import androidx.fragment.app.Fragment

object FragmentViewState {
    /** Whether [fragment] has no view now: not created yet, or destroyed. */
    fun isViewDestroyed(fragment: Fragment): Boolean = fragment.view == null || !fragment.isAdded
}
