package outcome

/** The outcome of a call that may throw: its value, or the [Throwable] it threw. */
sealed class Outcome<out V> {
    data class Success<out V>(val value: V) : Outcome<V>()
    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
