/*
 * When invoked, publishes the captured throwable to the executor as an error-state message,
 * leaving the scope argument unused.
 */
package com.jaltevio.topic.ui.homefeed

import kotlinx.coroutines.CoroutineScope

internal class LoadHomeFeedFailureContinuation(
    private val executor: HomeFeedExecutor,
    private val err: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        executor.publishEvent(HomeFeedMessage.ErrorState(err))
}
