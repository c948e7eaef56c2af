package result

/** The outcome of a call: a [Success] with its value or a [Failure] with its error. */
sealed class Result<out V, out E> {

    companion object {
        /** Runs [block]: its value as a [Success], or what it throws as a [Failure]. */
        inline fun <V> ofThrowable(block: () -> V): Result<V, Throwable> =
            try {
                Success(block())
            } catch (e: Throwable) {
                Failure(e)
            }
    }
}

data class Success<out V>(val value: V) : Result<V, Nothing>()

data class Failure<out E>(val error: E) : Result<Nothing, E>()

fun <V, E> Result<V, E>.getOrNull(): V? = (this as? Success)?.value

fun <V, E> Result<V, E>.getOrDefault(default: V): V = if (this is Success) value else default

inline fun <V, E> Result<V, E>.getOrElse(transform: (E) -> V): V = when (this) {
    is Success -> value
    is Failure -> transform(error)
}

fun <V, E : Throwable> Result<V, E>.getOrThrow(): V = when (this) {
    is Success -> value
    is Failure -> throw error
}

inline fun <V, E> Result<V, E>.onSuccess(action: (V) -> Unit): Result<V, E> {
    if (this is Success) action(value)
    return this
}

inline fun <V, E> Result<V, E>.onFailure(action: (E) -> Unit): Result<V, E> {
    if (this is Failure) action(error)
    return this
}

fun <V, E> Result<V, E>.getError(): E? = (this as? Failure)?.error
