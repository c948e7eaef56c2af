/*
 * A counter that can be switched on or off and has a limit; it can be read, incremented, cleared
 * and reset.
 */
package app.repository

interface Counter {
    fun isEnabled(): Boolean
    fun getCount(): Int
    fun increment()
    fun clear()
    fun reset()
    fun getLimit(): Int
}
