package com.jaltevio.topic.ui.single

import analytics.AppEvent
import analytics.EventBus
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import experiments.GrowthbookRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth2.SessionManager2 as SessionManager
import app.repository.AppConfig
import app.repository.TopicRepository
import app.analytics3.ShortcutsAnalyticsRepository

/**
 * Work starts on mainContext, and repository calls are moved onto ioContext; state changes leave
 * through dispatch as TopicState messages, while one-time UI effects leave through publish as
 * labels.
 */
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
        SingleTopicStore.State, TopicState,
        SingleTopicStore.SingleTopicLabel>(mainContext) {
    /**
     * The fetch runs on ioContext, and the rest resumes on the executor's scope, so dispatch and
     * publish run off the IO dispatcher.
     */
    private fun loadTopic(topicKey: String) {
        scope.launch {
            val topic = withContext(ioContext) { topicRepository.fetchTopic(topicKey) }
            if (topic != null) {
                if (loginRepository.isLoggedIn) {
                    dispatch(TopicState.TopicLoaded(topic = topic))
                } else {
                // Signed-out users never see the topic as followed
                dispatch(
                    TopicState.TopicLoaded(
                        topic = topic.copy(
                            isSelected = false,
                        )
                    )
                )

                }

            } else {
                // A missing topic changes no state and only asks the UI for an error snackbar.
                publish(SingleTopicStore.SingleTopicLabel.ShowSnackBarErrorTopicLoading)
            }
            // This runs after both branches, even when the fetch returned null, so the key is
            // marked not followed once loading finishes.
            withContext(ioContext) {
                topicRepository.setTopicFollowed(topicKey, false)
            }
        }
    }

    /**
     * The checks run in order: a signed-out user gets the login dialog, and a signed-in but
     * unauthenticated user gets the unverify dialog with their email; only then is the topic
     * toggled.
     */
    private fun onOptionAddRemoveTopic(state: SingleTopicStore.State) {
        if (!loginRepository.isLoggedIn) {
            publish(SingleTopicStore.SingleTopicLabel.ShowLoginDialog)
        } else if (!loginRepository.isAuthenticated()) {
            publish(SingleTopicStore.SingleTopicLabel.ShowUnVerifyDialog(loginRepository.email))
        } else {
            // The selection is inverted, so isSelected true becomes false; with no topic in state
            // the method returns and nothing is stored or dispatched.
            val newTopicData = state.topic?.run { copy(isSelected = !isSelected) } ?: return
            // This coroutine is not awaited, so the flip at the dispatch below reaches the UI
            // before the write finishes.
            scope.launch(ioContext) {
                val lastUpdateTime = topicRepository.getLastUpdateTime()
                topicRepository.setTopicSelected(newTopicData.key, newTopicData.isSelected, lastUpdateTime, false)
                // The event is emitted only after the write, so listeners react to the stored
                // selection.
                withContext(mainContext) {
                    EventBus.emit(AppEvent.SelectedTopicsUpdatedEvent(AppEvent.TopicOrigin.SINGLE_TOPIC))
                }
            }
            dispatch(TopicState.TopicFlipped(topic = newTopicData))
        }
    }

    private fun onSwipeToRefresh() {
        scope.launch(ioContext) {
            topicRepository.refreshTopics(true)
            // The flag read here is passed as the second argument of refreshConfig, after the
            // topics refresh.
            val config = nordevexRepository.isEnabled()
            configRepository.refreshConfig(forceFetchPopups = true, config)
        }
    }

    private fun onMenuItemClicked(
        menuItemId: SingleTopicStore.ShortcutEvent,
        topicKey: String
    ) {
        // TOPIC_OPENED is the only shortcut event handled here.
        when (menuItemId) {
            SingleTopicStore.ShortcutEvent.TOPIC_OPENED -> {
                shortcutsAnalyticsRepository.trackTopicOpened(topicKey)
            }
        }
    }

    override fun executeAction(
        action: TopicEvent,
        getState: () -> SingleTopicStore.State
    ) {
        when (action) {
            is TopicEvent.Dismissed -> {
                // On a Dismissed action, the topic is reloaded using the key from the current
                // state.
                loadTopic(getState().topicKey)
            }
        }
    }

    override fun executeIntent(
        intent: SingleTopicStore.SingleTopicIntent,
        getState: () -> SingleTopicStore.State
    ) {
        // getState is read when each intent is handled, so the helpers see the latest state.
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
