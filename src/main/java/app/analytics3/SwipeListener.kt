/*
 * A single event reported when the user swipes.
 */
package app.analytics3

interface SwipeListener {
    fun trackSwiped()
}
