/*
 * Declares start and stop callbacks; onDestroy has an empty default, so implementers may skip it.
 */
package app.analytics3

interface LifecycleListener {
    fun onStart()

    fun onStop()

    fun onDestroy() {}
}
