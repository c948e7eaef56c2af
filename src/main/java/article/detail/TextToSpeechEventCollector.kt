/*
 * Reloads article content on every received event, ignoring the event itself and passing an empty
 * topic key when none was given.
 */
package article.detail

import analytics.AppEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TextToSpeechEventCollector(
    private val executor: ArticleDetailExecutor,
    private val action: ArticleDetailAction,
    private val topicKey: String?
) : FlowCollector<AppEvent> {
    override suspend fun emit(value: AppEvent) {
        // The action must be LoadArticleContent; otherwise this cast throws ClassCastException.
        executor.loadArticleContent((action as ArticleDetailAction.LoadArticleContent).articleUi, topicKey.orEmpty())
    }
}
