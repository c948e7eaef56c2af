/*
 * Declares a single setup hook that CompositeInitializer can call on many components.
 */
package app.article3

interface Initializable {
    fun initialize()
}
