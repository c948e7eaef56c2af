/*
 * Turns puzzles-hub actions into hub states and one-off UI events. Content loads on the IO
 * dispatcher: the puzzles are fetched, the topic is marked read with retries, and the Ready state
 * is handed back to the main dispatcher. Two event-bus collectors start at construction. One turns
 * an active subscription into a refresh event, and the other sends update events to a collector.
 * Items that need registration are gated behind login through a single login-observation job held
 * in `loginJob`.
 */
package com.jaltevio.puzzles.ui

import app.account3.AccountSession
import analytics.AppEvent
import analytics.EventBus
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.github.michaelbull.result.get
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.util.SubscriptionTrigger
import app.content.ListItem
import app.feed.Puzzle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import app.repository.AppConfig
import app.repository.TopicRepository
import timber.log.Timber

class PuzzleExecutor(
    internal val configRepository: AppConfig,
    private val topicRepository: TopicRepository,
    internal val subscriptionRepository: AccountSession,
    private val loginRepository: SessionManager2,
    private val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
) : CoroutineExecutor<PuzzlesHubAction, Unit, PuzzlesState, PuzzlesHubState, PuzzlesUiEvent>(mainContext) {

    /**
     * Holds at most one login observer. It is cancelled before a new one starts, so an item chosen
     * earlier cannot open when a later login completes.
     */
    private var loginJob: Job? = null
    private val topicKey = "premium_puzzles"

    /**
     * Both collectors launch in `scope` as soon as the executor is built, before any intent
     * arrives.
     */
    init {
        registerForUpdateEvent()
        listenForEvents()
    }

    override fun executeIntent(intent: PuzzlesHubAction, getState: () -> PuzzlesState) {
        when (intent) {
            PuzzlesHubAction.LoadContent -> loadContent()
            PuzzlesHubAction.OpenManage -> {
                scope.launch {
                    // If fetching the URI fails, the error is only logged and no event is
                    // published.
                    runCatching { subscriptionRepository.getSignInUri() }
                        .onSuccess { publish(PuzzlesUiEvent.OpenManageEvent(it)) }
                        .onFailure { Timber.e(it) }
                }
            }
            is PuzzlesHubAction.OpenSubscription -> handleSubscriptionTrigger(intent.trigger)
            is PuzzlesHubAction.OpenPuzzles -> handleItemSelected(intent.item)
        }
    }

    /**
     * Needed because `loadContent` finishes on `ioContext`, so its dispatch has to switch back to
     * the main dispatcher.
     */
    internal fun dispatchOnMainContext(state: PuzzlesHubState) {
        scope.launch(mainContext) { dispatch(state) }
    }

    private fun listenForEvents() {
        scope.launch {
            val eventBusFlow = EventBus.events
            val subscriptionEvents = eventBusFlow.filter { it is AppEvent.SubscriptionActiveEvent }
            subscriptionEvents.collect {
                publish(PuzzlesUiEvent.RefreshContentEvent)
            }
        }
    }

    private fun loadContent() {
        // Loading is dispatched synchronously. With an empty `puzzlesUrl` nothing is launched and
        // the state stays Loading.
        dispatch(PuzzlesHubState.Loading)
        val puzzleUrl = configRepository.puzzlesUrl
        if (puzzleUrl.isNotEmpty()) {
            scope.launch(ioContext) {
                val puzzles = fetchPuzzles(puzzleUrl)
                // Marks the puzzles topic as read, retried up to three times before giving up.
                val puzzleCompleted = runCatching {
                    // `retry(3)` re-collects the flow on failure, so `markPuzzleRead` can run up
                    // to four times: one attempt plus three retries.
                    flow {
                        topicRepository.markPuzzleRead(puzzleUrl, topicKey)
                        emit(Unit)
                    }.retry(3).collect()
                }
                puzzleCompleted.onFailure { Timber.e(it) }
                // `get()` returns null only for a failed result, since success carries `Unit`. The
                // puzzles already fetched are then dropped.
                if (puzzleCompleted.get() == null) return@launch
                // An empty list dispatches nothing, which leaves the state at Loading. The sign-in
                // flag is read at this moment.
                if (puzzles.isNotEmpty()) dispatchOnMainContext(PuzzlesHubState.Ready(puzzles, subscriptionRepository.isSignedIn()))
            }
        }
    }

    internal suspend fun fetchPuzzles(puzzleUrl: String): List<Puzzle> {
        return topicRepository.fetchPuzzles(puzzleUrl, topicKey)
    }

    private fun observeLogin(origin: SsoEventOrigin, onLoggedIn: () -> Unit) = scope.launch {
        // `onLoggedIn` runs for each value the wrapped flow emits for this origin, and the job
        // stays active until cancelled.
        SsoOriginFlow(LoginResultFlow(loginRepository.observeAuthEvents()), origin).collect { onLoggedIn() }
    }

    private fun restartLoginObservation(eventOrigin: SsoEventOrigin, triggerAction: () -> Unit) {
        loginJob?.cancel()
        // The login dialog event is published before the new observer starts.
        publish(PuzzlesUiEvent.ShowLoginDialogEvent)
        loginJob = observeLogin(eventOrigin) { triggerAction() }
    }

    private fun handleItemSelected(item: ListItem.ContentItem) {
        // An item opens at once unless it needs registration and the user is logged out. In that
        // case it opens only after a matching login event.
        if (item.isRegistrationRequired) {
            if (loginRepository.isLoggedIn) {
                publish(PuzzlesUiEvent.OpenPuzzlesEvent(item))
            } else {
                restartLoginObservation(SsoEventOrigin.Puzzle(Trigger.Puzzles)) {
                    publish(PuzzlesUiEvent.OpenPuzzlesEvent(item))
                }
            }
        } else {
            publish(PuzzlesUiEvent.OpenPuzzlesEvent(item))
        }
    }

    private fun handleSubscriptionTrigger(trigger: SubscriptionTrigger) {
        publish(PuzzlesUiEvent.OpenSubscriptionEvent(trigger))
    }

    private fun registerForUpdateEvent() {
        scope.launch {
            // The collector receives this executor as its target.
            UpdateEventFlow(EventBus.events).collect(UpdateEventCollector(this@PuzzleExecutor))
        }
    }
}
