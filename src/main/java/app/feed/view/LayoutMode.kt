/*
 * Four stateless layout modes; each is a singleton object.
 */
package app.feed.view

sealed class LayoutMode {
    object Standard : LayoutMode()
    object Compact : LayoutMode()
    object Wide : LayoutMode()
    object Narrow : LayoutMode()
}
