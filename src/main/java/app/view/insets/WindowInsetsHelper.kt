/*
 * Suspends until the view's top window inset is available: a positive cached value resumes at
 * once, otherwise a TopInsetListener receives the continuation.
 */
package app.view.insets

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object WindowInsetsHelper {
    @JvmStatic
    var topInset: Int = -1

    suspend fun awaitTopInset(view: View): Int =
        suspendCancellableCoroutine { continuation ->
            if (topInset > 0) {
                continuation.resume(topInset)
                return@suspendCancellableCoroutine
            }

            view.setOnApplyWindowInsetsListener(TopInsetListener(continuation, view))
        }
}
