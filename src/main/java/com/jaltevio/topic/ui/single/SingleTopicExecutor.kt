package com.jaltevio.topic.ui.single

import analytics.AppEvent
import analytics.EventBus
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import experiments.GrowthbookRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.SessionManager
import app.repository.AppConfig
import repository.TopicRepository
import shortcuts.ShortcutsAnalyticsRepository

class SingleTopicExecutor(
    private val configRepository: AppConfig,
    private val topicRepository: TopicRepository,
    private val loginRepository: SessionManager,
    private val shortcutsAnalyticsRepository: ShortcutsAnalyticsRepository,
    private val nordevexRepository: GrowthbookRepository,
    val mainContext: CoroutineDispatcher,
    val ioContext: CoroutineDispatcher
) : CoroutineExecutor<SingleTopicStore.SingleTopicIntent,
        TopicEvent,
        SingleTopicStore.SingleTopicState, TopicState,
        SingleTopicStore.SingleTopicLabel>(mainContext) {
    private fun loadTopic(topicKey: String) {
        scope.launch {
            val topic = withContext(ioContext) { topicRepository.fetchTopic(topicKey) }
            if (topic != null) {
                if (loginRepository.isLoggedIn) {
                    emitState(TopicState.TopicLoaded(topic = topic))
                } else {
                // Signed-out users never see the topic as followed
                emitState(
                    TopicState.TopicLoaded(
                        topic = topic.copy(
                            isSelected = false,
                        )
                    )
                )

                }

            } else {
                dispatchEffect(SingleTopicStore.SingleTopicLabel.ShowSnackBarErrorTopicLoading)
            }
            withContext(ioContext) {
                topicRepository.setTopicHasUpdates(topicKey, false)
            }
        }
    }

    private fun onOptionAddRemoveTopic(state: SingleTopicStore.SingleTopicState) {
        if (!loginRepository.isLoggedIn) {
            dispatchEffect(SingleTopicStore.SingleTopicLabel.ShowLoginDialog)
        } else if (!loginRepository.isAuthenticated) {
            dispatchEffect(SingleTopicStore.SingleTopicLabel.ShowUnVerifyDialog(loginRepository.accessToken))
        } else {
            val newTopicData = state.topic!!.run { copy(isSelected = !isSelected) }
            scope.launch(ioContext) {
                val lastUpdateTime = topicRepository.getLastUpdateTime()
                topicRepository.setTopicFollowed(newTopicData.key, newTopicData.isSelected, lastUpdateTime)
                withContext(mainContext) {
                    EventBus.emit(AppEvent.SelectedTopicsUpdatedEvent(AppEvent.TopicOrigin.SINGLE_TOPIC))
                }
            }
            emitState(TopicState.TopicFlipped(topic = newTopicData))
        }
    }

    private fun onSwipeToRefresh() {
        scope.launch(ioContext) {
            topicRepository.refreshTopics(true)
            val config = nordevexRepository.isFeatureEnabled()
            configRepository.refreshConfig(forceFetchPopups = true, config)
        }
    }

    private fun onMenuItemClicked(
        menuItemId: SingleTopicStore.ShortcutEvent,
        topicKey: String
    ) {
        when (menuItemId) {
            SingleTopicStore.ShortcutEvent.TOPIC_OPENED -> {
                shortcutsAnalyticsRepository.trackTopicOpened(topicKey)
            }
        }
    }

    override fun executeAction(
        action: TopicEvent,
        getState: () -> SingleTopicStore.SingleTopicState
    ) {
        when (action) {
            is TopicEvent.Dismissed -> {
                loadTopic(getState().topicKey)
            }
        }
    }

    override fun executeIntent(
        intent: SingleTopicStore.SingleTopicIntent,
        getState: () -> SingleTopicStore.SingleTopicState
    ) {
        when (intent) {
            SingleTopicStore.SingleTopicIntent.OnSwipeToRefresh -> {
                onSwipeToRefresh()
            }
            is SingleTopicStore.SingleTopicIntent.TrackShortcuts -> {
                onMenuItemClicked(intent.shortcutEvent, getState().topicKey)
            }
            SingleTopicStore.SingleTopicIntent.OnOptionAddRemoveTopic -> {
                onOptionAddRemoveTopic(getState())
            }
        }
    }
}
