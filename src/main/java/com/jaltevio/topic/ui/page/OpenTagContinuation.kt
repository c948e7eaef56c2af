/*
 * Suspend block that sends the executor an open-tag effect carrying the topic key, the tag's name
 * and a position.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.Tag
import kotlinx.coroutines.CoroutineScope

internal class OpenTagContinuation(
    private val executor: TopicExecutor,
    private val topicKey: String,
    private val tag: Tag,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the tag's name goes into the effect, not the whole tag object.
        executor.sendEffect(
            TopicPageContract.Effect.OpenTag(topicKey, tag.name, position),
        )
    }
}
