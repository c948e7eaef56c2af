package screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The screen on show, by its fragment's name (crash reports and analytics read it). */
object CurrentScreen {
    var name: String? = null
        internal set
}

fun registerScreen(fragment: Fragment) {
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            CurrentScreen.name = fragment.javaClass.simpleName
        }
    })
}
