/*
 * Handles the topic-management screen's actions and intents in an MVIKotlin executor. Every data
 * path ends in loadEditData, which reads topics from TopicRepository on the IO dispatcher, sorts
 * them by orderIndex and dispatches TopicsLoaded on the main dispatcher. The LoadData action does
 * the first load and starts listening on EventBus for topic changes that come from elsewhere.
 * Removal and reordering intents write to the repository, broadcast SelectedTopicsUpdatedEvent
 * with origin EDIT, and reload the list. Opening a topic only records analytics and publishes an
 * OpenTopic effect.
 */
package com.jaltevio.edit.ui.manage

import analytics.AppEvent
import analytics.EventBus
import analytics.isNonEditTopicEvent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.Topic
import com.jaltevio.edit.ui.manage.LanveBexContract.Effect
import com.jaltevio.edit.ui.manage.LanveBexContract.Intent
import com.jaltevio.edit.ui.manage.LanveBexContract.State
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.TopicRepository
import app.analytics3.TopicActionListener

class LanveBexExecutor(
    private val topicRepository: TopicRepository,
    private val analytics: TopicActionListener,
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher
) : CoroutineExecutor<Intent, LanveBexEvent, State, LanveBexMsg, Effect>(mainContext) {

    /**
     * Each LoadData starts another EventBus collector, so every extra LoadData adds one more
     * reload for each matching event.
     */
    override fun executeAction(action: LanveBexEvent, getState: () -> State) {
        when (action) {
            is LanveBexEvent.LoadData -> {
                loadEditData()
                bindTopicUpdate()
            }
        }
    }

    override fun executeIntent(intent: Intent, getState: () -> State) {
        when (intent) {
            is Intent.OpenTopic -> {
                trackTopicOpened(intent.item)
                publish(Effect.OpenTopic(intent.item))
            }
            is Intent.TopicRemoved -> {
                // The deselect call is suspended on before the reload is launched, the event is
                // emitted and the effect is published. The call passes the topic's current
                // timestamp, read from the repository.
                scope.launch {
                    val topicKey = intent.lanveBexItem.topicKey
                    topicRepository.setTopicSelected(
                        topicKey,
                        false,
                        topicRepository.getTopicTimestamp(topicKey),
                        false
                    )
                    loadEditData()
                    EventBus.emit(
                        AppEvent.SelectedTopicsUpdatedEvent(
                            AppEvent.TopicOrigin.EDIT
                        )
                    )
                    publish(Effect.ShowTopicRemoved(isAuthorsTopic(topicKey)))
                    trackTopicDeselected(intent.lanveBexItem.topicName)
                }
            }

            Intent.ResetTopic -> {
                loadEditData()
            }

            is Intent.TopicReordered -> {
                scope.launch {
                    // The inner launch is joined, so the reorder finishes before the event is
                    // emitted and the reload begins.
                    scope.launch {
                        topicRepository.reorderTopics(intent.from, intent.to)
                    }.join()
                    EventBus.emit(
                        AppEvent.SelectedTopicsUpdatedEvent(AppEvent.TopicOrigin.EDIT)
                    )
                    loadEditData()
                }
            }
        }
    }

    private fun bindTopicUpdate() {
        scope.launch {
            // This collection runs for the lifetime of scope and reloads once for each event that
            // passes the filter.
            EventBus.events
                .filter { it.isNonEditTopicEvent() }
                .collect {
                    loadEditData()
                }
        }
    }

    private suspend fun getTopics(): List<Topic> {
        // sortedBy is stable, so orderIndex values 2, 0, 1 give the order 0, 1, 2, and topics with
        // equal indexes keep the order the repository returned them in.
        return topicRepository.getTopics().sortedBy { topic ->
            topic.orderIndex
        }
    }

    private fun isAuthorsTopic(topicKey: String): Boolean {
        // This is a substring match anywhere in the key, so "x_authors_y" also counts.
        return topicKey.contains("_authors")
    }

    private fun loadEditData() {
        // Each call is its own coroutine, so two calls in a row each dispatch a TopicsLoaded
        // message. The dispatch switches back to mainContext because the store is fed on the main
        // thread.
        scope.launch(ioContext) {
            val data = getTopics()
            withContext(mainContext) {
                dispatch(LanveBexMsg.TopicsLoaded(data))
            }
        }
    }

    private fun trackTopicDeselected(topicName: String) {
        // These analytics calls are fire-and-forget, and intent handling does not wait for them.
        scope.launch {
            analytics.unfollowTopic(topicName)
        }
    }

    private fun trackTopicOpened(item: LanveBexItem) {
        scope.launch {
            analytics.openTopic(item.topicName)
        }
    }
}
