/*
 * Suspend function object that posts an OpenTag effect for a clicked tag, built from the topic
 * key, the tag's name and the action's position; nothing else from the tag or action is passed on.
 */
package com.jaltevio.mynews.ui.latestnews

import com.jaltevio.domain.model.Tag
import app.feed.view.ArticleAction
import kotlinx.coroutines.CoroutineScope

class TagClickedLambda(
    private val executor: LatestNewsExecutor,
    private val topicKey: String,
    private val tag: Tag,
    private val action: ArticleAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.postEffect(
            LatestNewsContract.LatestNewsEffect.OpenTag(
                topicKey = topicKey,
                tagName = tag.name,
                position = action.position
            )
        )
    }
}
