/*
 * Derives a lifecycle that mirrors the receiver but receives destruction only after a delay. It is
 * first raised to the receiver's current state, then kept in step by a subscription that forwards
 * each callback.
 */
package lifecycle

import com.arkivanov.essenty.lifecycle.Lifecycle as ViewLifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.start
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ViewLifecycle.delayedDestroy(delayMillis: Long): ViewLifecycle {
    val store = LifecycleRegistry()

    // Bring the new lifecycle up to the current state of this one
    when (state) {
        ViewLifecycle.State.CREATED -> store.create()
        ViewLifecycle.State.STARTED -> store.start()
        ViewLifecycle.State.RESUMED -> store.resume()
        // The registry must pass through CREATED before it can be destroyed, so an already
        // destroyed source gives a copy that is created and destroyed at once.
        ViewLifecycle.State.DESTROYED -> {
            store.create()
            store.destroy()
        }
        ViewLifecycle.State.INITIALIZED -> Unit
    }

    subscribe(object : ViewLifecycle.Callbacks {
        override fun onCreate() = store.onCreate()
        override fun onStart() = store.onStart()
        override fun onResume() = store.onResume()
        override fun onPause() = store.onPause()
        override fun onStop() = store.onStop()
        override fun onDestroy() {
            // Destruction is forwarded only after the delay
            GlobalScope.launch {
                delay(delayMillis)
                store.onDestroy()
            }
        }
    })

    return store
}
