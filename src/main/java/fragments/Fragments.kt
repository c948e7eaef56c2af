package fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/** Logs each time [fragment]'s screen comes to the front. */
fun registerFragment(fragment: Fragment) {
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            Timber.d("Screen shown: %s", fragment.javaClass.simpleName)
        }
    })
}
