package stores

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The screens alive now: each registers itself when created and leaves when destroyed. */
object AccountCreatedStoreFactory {
    private val owners = mutableSetOf<LifecycleOwner>()

    val registered: Set<LifecycleOwner> get() = owners

    fun register(owner: LifecycleOwner) {
        owners += owner
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owners -= owner
            }
        })
    }
}
