/*
 * Filters the executor's topics by a case-insensitive substring match and hands the matches to the
 * executor for display.
 */
package com.jaltevio.edit.ui.add

import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class FilterTopicDataCoroutine(
    private val executor: AddTopicsExecutor,
    private val filterText: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only TopicItem entries are kept. Both sides are lowercased with Locale.ROOT, so the
        // filter "Kot" matches the topic "kotlin", and an empty filter keeps every item.
        val filteredItems = executor.getTopics().asSequence().filterIsInstance<TopicListItem.TopicItem>().filter { addTopicsItem ->
            addTopicsItem.topicName.lowercase(Locale.ROOT).contains(
                filterText.lowercase(Locale.ROOT)
            )
        }.toList()

        executor.displayFilterData(filteredItems)
    }
}
