/*
 * Reads the top system-bar inset once, stores it in WindowInsetsHelper.topInset, resumes the
 * waiting coroutine with it and detaches itself.
 */
package app.view.insets

import android.os.Build
import android.view.View
import android.view.WindowInsets
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class TopInsetListener(
    private val continuation: CancellableContinuation<Int>,
    private val view: View,
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        unusedView: View,
        insets: WindowInsets,
    ): WindowInsets {
        // Skips the write and resume once the continuation is cancelled or already resumed, since
        // resuming twice throws.
        if (continuation.isActive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper.topInset = insets.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                @Suppress("DEPRECATION")
                WindowInsetsHelper.topInset = insets.systemWindowInsetTop
            }
            continuation.resume(WindowInsetsHelper.topInset)
        }
        // Runs even when inactive, so later inset passes never reach this listener.
        view.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
