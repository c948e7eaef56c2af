// Stands in for the Konfetti library's Emitter and EmitterConfig (nl.dionsegijn.konfetti.core.emitter) under the shrunk names the app calls.
package f60

import java.util.concurrent.TimeUnit

/** Emits for [duration] in [unit]: [d] so many particles a second, [c] so many in all. */
class c_2(private val duration: Long, private val unit: TimeUnit) {
    private val millis get() = unit.toMillis(duration)

    fun d(perSecond: Int): a_2 = a_2(millis, (perSecond * millis / 1000).toInt().coerceAtLeast(1))

    fun c(max: Int): a_2 = a_2(millis, max)
}

data class a_2(val durationMillis: Long, val amount: Int)
