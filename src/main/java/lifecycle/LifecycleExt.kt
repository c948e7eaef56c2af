package lifecycle

import viewlifecycle.AccountCreatedStoreFactory
import viewlifecycle.NewsDigestExecutor
import viewlifecycle.ViewLifecycle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ViewLifecycle.delayedDestroy(delayMillis: Long): ViewLifecycle {
    val store = NewsDigestExecutor.create()

    // Bring the new lifecycle up to the current state of this one
    when (state) {
        ViewLifecycle.State.CREATED -> AccountCreatedStoreFactory.create(store)
        ViewLifecycle.State.STARTED -> AccountCreatedStoreFactory.start(store)
        ViewLifecycle.State.RESUMED -> AccountCreatedStoreFactory.resume(store)
        ViewLifecycle.State.DESTROYED -> {
            AccountCreatedStoreFactory.create(store)
            AccountCreatedStoreFactory.destroy(store)
        }
        ViewLifecycle.State.INITIALIZED -> Unit
    }

    addObserver(object : ViewLifecycle.Observer {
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
