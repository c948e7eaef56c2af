/*
 * On each start, opens the sheet expanded and adds a state callback. For STATE_EXPANDED the
 * expanded hook runs, and for every other state the collapsed hook; both hooks do nothing unless a
 * subclass overrides them.
 */
package base

import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet with its own layout: its header follows the sheet, expanded (full height) or collapsed. */
abstract class BaseFragmentWithLayout(@LayoutRes contentLayoutId: Int) : BottomSheetDialogFragment(contentLayoutId) {

    open fun showExpandedHeader() {}

    open fun showCollapsedHeader() {}

    override fun onStart() {
        super.onStart()
        // Without a BottomSheetDialog, no callback is added and the sheet is left as it is.
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = showHeaderFor(newState)
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Applies the header for the state just set right away, without waiting for a callback.
        showHeaderFor(behavior.state)
    }

    private fun showHeaderFor(state: Int) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) showExpandedHeader() else showCollapsedHeader()
    }
}
