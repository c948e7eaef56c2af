package app.flowext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Passes on a value, then drops the ones that follow within [windowMillis]. */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var windowEnd = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        if (now >= windowEnd) {
            windowEnd = now + windowMillis
            emit(value)
        }
    }
}
