/*
 * After a topic is added from a recommendation placement, broadcasts a selected-topics update
 * tagged with that origin. It then emits a matching effect through the executor.
 */
package article.detail

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

internal class TopicRecommendationPlacementContinuation(
    private val executor: ArticleDetailExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.dispatch(
            AppEvent.SelectedTopicsUpdatedEvent(
                AppEvent.TopicOrigin.TOPIC_RECOMMENDATION_PLACEMENT
            )
        )

        executor.emitState(ArticleViewModel.Effect.OnTopicAddedFromRecommendationPlacement)
    }
}
