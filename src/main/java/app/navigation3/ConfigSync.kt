/*
 * Refresh and stop control for a sync, with success and failure callbacks.
 */
package app.navigation3

interface ConfigSync {
    fun refresh(force: Boolean)
    fun stop()

    interface Listener {
        fun onSuccess()
        fun onFailure()
    }
}
