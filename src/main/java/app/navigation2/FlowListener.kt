/*
 * Single callback through which a NavigationFlow is handed to its receiver.
 */
package app.navigation2

interface FlowListener {
    fun onFlow(flow: NavigationFlow)
}
