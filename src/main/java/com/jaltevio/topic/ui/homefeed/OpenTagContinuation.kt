/*
 * When invoked, emits an open-tag effect through the executor, carrying the topic key, the tag's
 * name and the row, which becomes the effect's position.
 */
package com.jaltevio.topic.ui.homefeed

import com.jaltevio.domain.model.Tag
import kotlinx.coroutines.CoroutineScope

internal class OpenTagContinuation(
    private val executor: HomeFeedExecutor,
    private val topicKey: String,
    private val tag: Tag,
    private val row: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        executor.emitEvent(
            HomeFeedContract.HomeFeedEffect.OpenTag(
                topicKey = topicKey,
                tagName = tag.name,
                position = row))
}
