/*
 * Supplies property delegates that build a fragment's view binding from its view lazily and cache
 * it only while that view lives. The delegate watches each new view lifecycle and clears the cache
 * when that lifecycle is destroyed, so the next view gets a fresh binding.
 */
package app.ui.views

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding: made from its view on first use, dropped when that view is destroyed. */
object FragmentViewBindings {

    fun <T : Any> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        FragmentViewBindingDelegate(fragment, bind)

    fun <T : Any> bind(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        viewBinding(fragment, bind)
}

fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindings.viewBinding(this, bind)

fun <T : Any> Fragment.fragmentViewBinding(bindingMethod: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindings.viewBinding(this, bindingMethod)

private class FragmentViewBindingDelegate<T : Any>(
    fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // A null owner, as posted when the view goes away, adds no observer; each non-null
                // owner gets its own destroy hook.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    // Reading with no view throws from requireView. Reading after the view lifecycle is destroyed
    // still returns a binding but does not cache it, so the binding cannot outlive that view.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { if (thisRef.viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) binding = it }
}
