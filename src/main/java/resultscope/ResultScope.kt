package resultscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import result.Failure
import result.Result
import result.Success

/** Unwraps results inside [scope]; the first failure cancels the scope and is kept for [failure]. */
class ResultScope(private val scope: CoroutineScope) {
    private var error: Throwable? = null

    fun <V> bind(result: Result<V, Throwable>): V = when (result) {
        is Success -> result.value
        is Failure -> {
            error = result.error
            val cancellation = ResultScopeCancellation()
            scope.cancel(cancellation)
            throw cancellation
        }
    }

    fun failure(): Failure<Throwable> = Failure(checkNotNull(error))
}
