/*
 * Waits briefly, then publishes an error message through the executor; it is a suspending function
 * that receives the coroutine scope.
 */
package com.jaltevio.topic.ui.homefeed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ErrorEmitCoroutine(
    private val executor: HomeFeedExecutor,
    private val error: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends, so cancelling the caller before 250 ms drops the error.
        delay(250)
        executor.publishEvent(
            HomeFeedMessage.ErrorState(
                error
            )
        )
    }
}
