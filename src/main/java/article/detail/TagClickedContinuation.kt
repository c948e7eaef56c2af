/*
 * Handles a tag click by emitting, through the executor, an effect that opens a single topic with
 * the given key and title.
 */
package article.detail

import kotlinx.coroutines.CoroutineScope

internal class TagClickedContinuation(
    private val executor: ArticleDetailExecutor,
    private val topicKey: String,
    private val activityTitle: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.emitState(
            ArticleViewModel.Effect.OpenSingleTopic(topicKey, activityTitle)
        )
    }
}
