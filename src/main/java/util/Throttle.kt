package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Passes on a value only when [windowMillis] have passed since the last value passed on. */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var lastEmission = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        if (lastEmission == 0L || now - lastEmission >= windowMillis) {
            lastEmission = now
            emit(value)
        }
    }
}
