/*
 * Keeps attached event sources in a weak-keyed set, so being attached never keeps a source alive.
 */
package viewevents

import com.arkivanov.mvikotlin.core.view.ViewEvents
import java.util.Collections
import java.util.WeakHashMap

object ViewEventsRegistry {
    private val attached: MutableSet<ViewEvents<*>> = Collections.newSetFromMap(WeakHashMap())

    fun attach(source: ViewEvents<*>) {
        attached += source
    }
}
