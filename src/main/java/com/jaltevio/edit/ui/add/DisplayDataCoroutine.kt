/*
 * Turns a loaded topic list into a result for the executor. An empty list reports Empty, and any
 * other list reports Show with the same items.
 */
package com.jaltevio.edit.ui.add

import kotlinx.coroutines.CoroutineScope

internal class DisplayDataCoroutine(
    private val editItems: List<TopicListItem>,
    private val executor: AddTopicsExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (editItems.isEmpty()) {
            executor.handleResult(TopicsState.Empty)
        } else {
            executor.handleResult(TopicsState.Show(editItems = editItems))
        }
    }
}
