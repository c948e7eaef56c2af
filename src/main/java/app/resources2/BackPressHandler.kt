/*
 * Sends system back presses, and optionally a toolbar icon tap, to one caller-supplied action. A
 * bind method has to be called first: it stores the activity and the action and registers this
 * object as a lifecycle observer. After that, each resume adds the callback to the activity's back
 * dispatcher and each stop removes it.
 */
package app.resources2

import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class BackPressHandler : DefaultLifecycleObserver {

    private var fragmentActivity: FragmentActivity? = null
    private lateinit var onBackPressed: () -> Unit

    /**
     * The callback is created enabled, so while it is registered it takes every back press instead
     * of letting the dispatcher fall through to other handlers.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    fun bindToolbar(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        title: TextView?,
        toolbarTitle: String,
        icon: AppCompatImageView?,
        onBackPressed: () -> Unit
    ) {
        this.fragmentActivity = fragmentActivity
        this.onBackPressed = onBackPressed
        title?.text = toolbarTitle
        icon?.setOnClickListener { onBackPressed() }
        lifecycle.addObserver(this)
    }

    fun bind(fragmentActivity: FragmentActivity?, lifecycle: Lifecycle, onBackPressed: () -> Unit) {
        this.fragmentActivity = fragmentActivity
        this.onBackPressed = onBackPressed
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        fragmentActivity?.onBackPressedDispatcher?.addCallback(backPressCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Removal is tied to stop, not pause, so the callback stays registered while paused; a
        // later resume adds it again.
        backPressCallback.remove()
    }
}
