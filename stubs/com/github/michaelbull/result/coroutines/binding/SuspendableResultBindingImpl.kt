// Stands in for kotlin-result-coroutines 1.x's suspendable binding (not served), over the app's result.Result.
package com.github.michaelbull.result.coroutines.binding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.Failure
import result.Result
import result.Success
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

object BindCancellationException : CancellationException(null as String?)

class SuspendableResultBindingImpl<E>(
    override val coroutineContext: CoroutineContext,
) : CoroutineScope {

    private val mutex = Mutex()
    lateinit var internalError: Failure<E>

    suspend fun <V> Result<V, E>.bind(): V = when (this) {
        is Success -> value
        is Failure -> {
            mutex.withLock {
                if (!::internalError.isInitialized) {
                    internalError = this
                    this@SuspendableResultBindingImpl.cancel(BindCancellationException)
                }
            }
            throw BindCancellationException
        }
    }
}
