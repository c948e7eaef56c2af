package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** The height of the status bar over the app's window, known once the window got its insets. */
object StatusBarInsets {

    @Volatile
    var topInset: Int = 0
        private set

    /** Waits until [view]'s window has insets and returns (and keeps) the top inset of the status bar. */
    suspend fun awaitTopInset(view: View): Int = withContext(Dispatchers.Main) {
        val known = ViewCompat.getRootWindowInsets(view)
        val top = if (known != null) {
            known.getInsets(WindowInsetsCompat.Type.statusBars()).top
        } else {
            suspendCancellableCoroutine { continuation ->
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    ViewCompat.setOnApplyWindowInsetsListener(v, null)
                    if (continuation.isActive) continuation.resume(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                    insets
                }
                continuation.invokeOnCancellation { ViewCompat.setOnApplyWindowInsetsListener(view, null) }
                ViewCompat.requestApplyInsets(view)
            }
        }
        topInset = top
        top
    }
}
