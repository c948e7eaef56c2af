/*
 * Puts the host activity's window into immersive mode while this fragment's view exists. On view
 * creation it registers a decor-view listener (a window-insets listener on API 30+, a
 * system-UI-visibility listener below that), shows the system bars, then schedules a coroutine
 * that hides them two seconds later. Both listener paths report navigation bar visibility through
 * onNavigationBarVisibilityChanged for subclasses to override. The pending hide lives in hideJob,
 * which onDestroyView cancels before showing the bars again.
 */
package app.resources2

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AbstractImmersiveFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Holds the pending hide coroutine. It is null until the first schedule and is replaced on
     * each delayedHide call.
     */
    private var hideJob: Job? = null

    companion object {
        /**
         * Two seconds, so 2000 ms pass between showing the bars and hiding them.
         */
        private val HIDE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }

    /**
     * On API 30+ this receives the system bar insets, while the pre-R path leaves windowInsets
     * null.
     */
    open fun onNavigationBarVisibilityChanged(isVisible: Boolean, windowInsets: Insets? = null) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installInsetsListener()
    }

    private fun installInsetsListener() {
        // Without an attached activity it returns early, so no listener is installed and no hide
        // is scheduled.
        val window = activity?.window ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                onApplyInsets(view, insets)
            }
        } else {
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                onSystemUiVisibilityChanged(visibility)
            }
        }
        // The bars start visible, so the delayed hide always moves from a shown state to a hidden
        // one.
        showSystemBars()

        delayedHide()
    }

    override fun onDestroyView() {
        // lifecycleScope follows the fragment rather than its view, so an unfinished hide job
        // would outlive the view unless it is cancelled here.
        restoreSystemBarsOnDestroy()
        super.onDestroyView()
    }

    private fun restoreSystemBarsOnDestroy() {
        cancelDelayedHide()
        showSystemBars()
    }

    private fun delayedHide() {
        // Cancelling the previous job keeps at most one hide pending.
        hideJob?.cancel()
        hideJob = lifecycleScope.launch {
            delay(HIDE_DELAY_MILLIS)
            hideSystemBars()
        }
    }

    private fun cancelDelayedHide() {
        hideJob?.cancel()
    }

    private fun showSystemBars() {
        // CREATED or later also covers STARTED and RESUMED, and bar changes are skipped in any
        // other state.
        if (!isStateAtLeastCreated()) return
        val window = activity?.window ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
            val controller = window.decorView.windowInsetsController
            controller?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = 0
        }
    }

    private fun hideSystemBars() {
        if (!isStateAtLeastCreated()) return
        val window = activity?.window ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.decorView.windowInsetsController
            controller?.apply {
                // A swipe reveals the bars only temporarily, after which the system hides them
                // again.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsets.Type.systemBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    private fun onApplyInsets(v: View, insets: WindowInsets): WindowInsets {
        // The view's default handling runs first. Its result is checked for navigation bar
        // visibility, while the raw insets supply the bar sizes.
        val defaultInsets = v.onApplyWindowInsets(insets)
        val isNavVisible = defaultInsets.isVisible(WindowInsets.Type.navigationBars())
        val systemBarsInsets = insets.getInsets(WindowInsets.Type.systemBars())
        onNavigationBarVisibilityChanged(isNavVisible, systemBarsInsets)
        return defaultInsets
    }

    // Pre-R devices report navigation bar visibility through the system UI flags
    private fun onSystemUiVisibilityChanged(visibility: Int) {
        val explicitlyHiddenNavigationBar = visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
        onNavigationBarVisibilityChanged(!explicitlyHiddenNavigationBar)
    }

    private fun isStateAtLeastCreated(): Boolean {
        // This returns false once the fragment is destroyed, which blocks late show or hide calls.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }
}
