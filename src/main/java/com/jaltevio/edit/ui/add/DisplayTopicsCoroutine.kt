/*
 * Reports a LoadTopics result built from the executor's current filter text and its full topic
 * list, both read when the coroutine runs.
 */
package com.jaltevio.edit.ui.add

import kotlinx.coroutines.CoroutineScope

internal class DisplayTopicsCoroutine(
    private val executor: AddTopicsExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filterText = executor.filterText
        executor.handleResult(
            TopicsState.LoadTopics(
                searchBarText = filterText,
                editItems = executor.getTopics()
            )
        )
    }
}
