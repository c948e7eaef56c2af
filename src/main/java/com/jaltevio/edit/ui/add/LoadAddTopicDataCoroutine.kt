/*
 * Fetches the executor's full topic list and passes it straight to the executor's displayData
 * step.
 */
package com.jaltevio.edit.ui.add

import kotlinx.coroutines.CoroutineScope

internal class LoadAddTopicDataCoroutine(
    private val executor: AddTopicsExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.displayData(executor.getTopics())
    }
}
