/*
 * Forwards an already filtered list to the executor as ShowFilterData without checking its size,
 * so a filter with no matches still yields ShowFilterData.
 */
package com.jaltevio.edit.ui.add

import kotlinx.coroutines.CoroutineScope

internal class DisplayFilterDataCoroutine(
    private val executor: AddTopicsExecutor,
    private val filteredItems: List<TopicListItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.handleResult(
            TopicsState.ShowFilterData(
                filterItems = filteredItems
            )
        )
    }
}
