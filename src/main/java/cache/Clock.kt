/*
 * Supplies current epoch milliseconds; the nested implementation reads the system clock.
 */
package cache

fun interface Clock {
    fun get(): Long

    class SystemClock2 : Clock {
        override fun get(): Long = System.currentTimeMillis()
    }
}
