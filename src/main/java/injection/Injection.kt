/*
 * Defers member injection until the fragment's onCreate. It then finds, by reflection, the
 * component's inject method for that fragment and calls it.
 */
package injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.internal.GeneratedComponentManager

/** Injects a fragment's members, once it is created, through its component's `inject` method for the fragment's type. */
object Injection {
    fun inject(fragment: Fragment) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removing itself first makes the observer act at most once.
                owner.lifecycle.removeObserver(this)
                val component = (fragment as? GeneratedComponentManager<*>)?.generatedComponent() ?: return
                // Takes the first one-argument method named inject whose parameter accepts this
                // fragment. If none is found, or the fragment has no generated component, nothing
                // is injected.
                component.javaClass.interfaces.flatMap { it.methods.asList() }
                    .firstOrNull { it.name == "inject" && it.parameterTypes.singleOrNull()?.isInstance(fragment) == true }
                    ?.invoke(component, fragment)
            }
        })
    }
}
