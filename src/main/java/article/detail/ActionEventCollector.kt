/*
 * Turns app-wide events into actions on the article detail executor: subscription events update
 * its active state, and text-to-speech events become a refresh effect carrying the article id and
 * speech state.
 */
package article.detail

import analytics.AppEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActionEventCollector(
    private val executor: ArticleDetailExecutor
) : FlowCollector<AppEvent> {
    override suspend fun emit(value: AppEvent) {
        // Any other event type falls through to the empty branch, so it changes nothing.
        when (value) {
            is AppEvent.SubscriptionActiveEvent -> {
                executor.setActiveState(value.isActive)
            }

            is AppEvent.TextToSpeechEvent -> {
                executor.emitState(
                    ArticleViewModel.Effect.RefreshWhenTextToSpeechEvent(
                        value.articleId,
                        value.textToSpeechState
                    )
                )
            }

            else -> Unit
        }
    }
}
