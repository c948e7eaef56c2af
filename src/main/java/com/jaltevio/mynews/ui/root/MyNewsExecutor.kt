/*
 * MVIKotlin executor for the My News screen: it turns the Init action and user intents into
 * RootEvent messages carrying chip lists, and MyNewsEvent labels for dialogs and navigation. Every
 * chip list comes from loadSavedTopicList. Two flags, set by event-bus events and by intents,
 * defer a chip reload until the next Resume. Editing requires login: launchLogin shows a login
 * dialog and keeps one observer job that runs the deferred action after sign-in or sign-up.
 */
package com.jaltevio.mynews.ui.root

import analytics.AppEvent
import analytics.EventBus
import auth2.SessionManager2
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.mynews.ui.root.MyNewsStore.MyNewsEvent
import com.jaltevio.mynews.ui.root.MyNewsStore.MyNewsIntent
import com.jaltevio.mynews.ui.root.MyNewsStore.MyNewsState
import app.idling.launchWithIdling
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.repository.SyncState
import app.repository.TopicRepository
import resources.R
import app.selection.SelectableItem

class MyNewsExecutor(
    private val topicRepository: TopicRepository,
    private val loginRepository: SessionManager2,
    private val migrationRepository: SyncState,
    private val mainContext: CoroutineContext,
    private val ioContext: CoroutineContext
) : CoroutineExecutor<MyNewsIntent, MyNewsAction, MyNewsState, RootEvent, MyNewsEvent>(mainContext) {

    /**
     * Set when selected topics change; Resume consumes and clears it.
     */
    private var contentPending = false
    /**
     * True after opening saved articles or a saved topic, false after latest news.
     */
    private var refreshPending = false

    /**
     * Holds at most one login observer; launchLogin cancels and replaces it.
     */
    private var loginJob: Job? = null
    /**
     * Must be assigned before updateContent runs, because launchWithIdling reads it; an unset
     * lateinit throws.
     */
    lateinit var myNewsIdlingResource: MyNewsScreen

    init {
        // Subscribes at construction, so events are collected for the lifetime of the executor
        // scope.
        listenToTopicUpdates()
    }

    private fun buildTopicItems(list: List<Topic>): MutableList<SelectableItem> {
        // Defaults always come first, so two topics give four items: LatestNews, SavedArticles,
        // then the topics.
        val items = defaultItems()

        items += list.map { topic -> SelectableItem.Topic(key = topic.key, name = topic.name) }

        return items
    }

    /**
     * Builds a new list on each call, so buildTopicItems can append to it without changing any
     * other list.
     */
    private fun defaultItems(): MutableList<SelectableItem> = mutableListOf(
        SelectableItem.LatestNews(true, R.drawable.ic_latest_news_default, R.drawable.ic_latest_news_selected),
        SelectableItem.SavedArticles(
            defaultIconRes = R.drawable.ic_saved_articles_default,
            selectedIconRes = R.drawable.ic_saved_articles_selected
        )
    )

    private fun listenToTopicUpdates() {
        scope.launch {
            EventBus.events
                .filter { it is AppEvent.SelectedTopicsUpdatedEvent || it is AppEvent.MyNewsUpdatedEvent }
                .collect { event ->
                    when (event) {
                        is AppEvent.SelectedTopicsUpdatedEvent -> {
                            // Only marks the content as stale; the reload waits for the next
                            // Resume.
                            contentPending = true
                        }
                        is AppEvent.MyNewsUpdatedEvent -> updateContent()
                        else -> Unit
                    }
                }
        }
    }

    private fun updateContent() {
        // Later refreshes dispatch UpdateChips inside the idling resource, while the initial load
        // in loadContent dispatches ChipsLoaded without it.
        scope.launchWithIdling(myNewsIdlingResource) {
            val updatedChips = loadSavedTopicList()

            dispatch(RootEvent.UpdateChips(updatedChips))
        }
    }

    private fun loadContent() {
        scope.launch {
            val myNewsItems = loadSavedTopicList()

            dispatch(RootEvent.ChipsLoaded(myNewsItems))
        }
    }

    private suspend fun loadSavedTopicList(): List<SelectableItem> =
        if (loginRepository.isLoggedIn && !migrationRepository.hasPendingMigration()) {
            val topics = topicRepository
                .getTopics()
                .sortedWith(compareBy(Topic::orderIndex))
            buildTopicItems(topics)
        } else {
            defaultItems()
        }

    private fun observeLogin(
        origin: SsoEventOrigin,
        triggerAction: () -> Unit
    ): Job =
        scope.launch {
            val authEvents = loginRepository.observeAuthEvents()
                .filter { it is SsoEvent.SignedIn || it is SsoEvent.SignedUp }
            // Only SignedIn and SignedUp events reach SsoOriginFlow, and each value it emits runs
            // triggerAction.
            SsoOriginFlow(authEvents, origin)
                .collect { triggerAction() }
        }

    private fun onEditRequested() {
        if (loginRepository.isLoggedIn) {
            // A logged-in but unauthenticated user gets the verify dialog with their email instead
            // of the editor.
            if (!loginRepository.isAuthenticated()) {
                publish(MyNewsEvent.ShowUnVerifyDialog(loginRepository.email))
            } else {
                publish(MyNewsEvent.OpenEdit)
            }
        } else
            launchLogin(SsoEventOrigin.Edit(Trigger.Edit)) {
                publish(MyNewsEvent.OpenEdit)
            }
    }

    private fun launchLogin(eventOrigin: SsoEventOrigin, triggerAction: () -> Unit) {
        // Cancelling first stops repeated edit taps from stacking observers that would each
        // publish OpenEdit.
        loginJob?.cancel()
        publish(MyNewsEvent.ShowLoginDialog)

        // The job keeps collecting after the first login, so later sign-ins also run the action
        // until the job is replaced.
        loginJob = observeLogin(eventOrigin) { triggerAction() }
    }

    override fun executeAction(action: MyNewsAction, getState: () -> MyNewsState) {
        when (action) {
            MyNewsAction.Init -> loadContent()
        }
    }

    override fun executeIntent(intent: MyNewsIntent, getState: () -> MyNewsState) {
        when (intent) {
            MyNewsIntent.OpenEdit -> onEditRequested()
            MyNewsIntent.SavedArticlesOpened -> {
                refreshPending = true
                dispatch(RootEvent.SavedArticlesOpened)
            }
            MyNewsIntent.LatestNewsOpened -> {
                refreshPending = false
                dispatch(RootEvent.LatestNewsOpened)
            }
            is MyNewsIntent.SavedTopicOpened -> {
                refreshPending = true
                dispatch(RootEvent.SavedTopicOpened(intent.topicKey))
            }
            MyNewsIntent.Resume -> {
                // For example, opening saved articles and then resuming reloads once; a second
                // Resume does nothing.
                if (contentPending || refreshPending) {
                    updateContent()
                    // The flags are cleared right after the asynchronous reload is launched, not
                    // when it finishes.
                    contentPending = false
                    refreshPending = false
                }
            }
        }
    }
}
