/*
 * Builds the topic page's MVIKotlin store and wraps it as a TopicPageContract that delegates
 * state, labels, intents and init to it. The bootstrapper dispatches one TopicRefresh action, the
 * shared TopicExecutor handles actions and intents, and TopicReducer folds each TopicMessage into
 * State. listenToTopicUpdateEvents bridges global EventBus events into ViewEvents through accept,
 * and dispose cancels that collector before disposing the store. When autoInit is false, init must
 * be called before the store runs.
 */
package com.jaltevio.topic.ui.page

import app.account3.AccountSession
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import analytics.AppEvent
import analytics.EventBus
import analytics.matchesTopicKey
import com.jaltevio.topic.ui.page.TopicPageContract.Effect
import com.jaltevio.topic.ui.page.TopicPageContract.State
import com.jaltevio.topic.ui.page.TopicPageContract.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer

internal class TopicStoreFactory(
    private val storeFactory: StoreFactory,
    private val topicExecutor: TopicExecutor
) {

    fun create(
        topicKey: String,
        isSubscriptionRequired: Boolean,
        subscriptionAccessor: AccountSession,
        autoInit: Boolean = true
    ): TopicPageContract {
        return object : TopicPageContract, Store<ViewEvent, State, Effect> {

            /**
             * Holds the EventBus collector so that dispose can cancel it; it stays null until
             * listenToTopicUpdateEvents runs.
             */
            private var job: Job? = null

            /**
             * Sign-in status is read here for both the initial state and the bootstrapper, so both
             * start from the same snapshot. The executor factory returns the same injected
             * executor on every call.
             */
            private val store = storeFactory.create(
                name = "TopicStore",
                autoInit = autoInit,
                initialState = State(
                    topicKey = topicKey,
                    isSubscriptionRequired = isSubscriptionRequired,
                    isSubscriptionActive = subscriptionAccessor.isSignedIn()
                ),
                bootstrapper = LoadTopicAction(topicKey, subscriptionAccessor.isSignedIn()),
                executorFactory = { topicExecutor },
                reducer = TopicReducer
            )
            override val state: State
                get() = store.state

            override fun init() {
                store.init()
            }

            override fun labels(observer: Observer<Effect>): Disposable {
                return store.labels(observer)
            }

            override fun listenToTopicUpdateEvents() {
                // UNDISPATCHED runs the coroutine in the calling thread until its first
                // suspension, so the filter and collector are set up before this method returns.
                job = CoroutineScope(topicExecutor.mainContext).launch(start = CoroutineStart.UNDISPATCHED) {
                    EventBus.events.filter { it is AppEvent.TopicState ||
                            it is AppEvent.SubscriptionActiveEvent }
                        .collectLatest {
                            when (it) {
                                is AppEvent.SubscriptionActiveEvent -> {
                                    // Subscription changes are forwarded for any topic, with no
                                    // topic-key check.
                                    accept(ViewEvent.RefreshAfterSubscription(it.isActive))
                                }
                                is AppEvent.TopicState -> {
                                    // Events for other topic keys are dropped, and nothing is
                                    // forwarded once the collector job is cancelled.
                                    if (matchesTopicKey(it, topicKey) && job?.isActive == true) {
                                        // Only the TopicError subtype produces an error, for
                                        // example IOException("Topic x failed to load") for key x.
                                        // Every other TopicState sends null, which clears the
                                        // error.
                                        accept(ViewEvent.TopicUpdated(it.isLoading, (it as? AppEvent.TopicState.TopicError)?.let { e -> IOException("Topic ${e.topicKey} failed to load") }))
                                    }
                                }
                                else -> Unit
                            }
                        }
                }
            }

            override fun dispose() {
                // Cancels the collector first, so no events reach a disposed store.
                job?.cancel()
                store.dispose()
            }

            override fun states(observer: Observer<State>): Disposable {
                return store.states(observer)
            }

            override fun accept(intent: ViewEvent) {
                store.accept(intent)
            }
        }
    }

    /**
     * Runs once at store start and dispatches the initial refresh with the status captured at
     * creation.
     */
    private class LoadTopicAction(
        private val topicKey: String,
        private val isSubscriptionActive: Boolean
    ) : CoroutineBootstrapper<TopicAction>() {
        override fun invoke() {
            dispatch(TopicAction.TopicRefresh(topicKey, isSubscriptionActive))
        }

    }

    /**
     * Pure mapping from message to a state copy. Fields a message does not carry are left
     * unchanged.
     */
    private object TopicReducer : Reducer<State, TopicMessage> {
        override fun State.reduce(msg: TopicMessage): State {
            return when (msg) {
                is TopicMessage.TeaserItemsResult -> {
                    // Only a full result ends loading and sets the current topic.
                    copy(
                        isLoading = false,
                        teaserItems = msg.teaserItems,
                        currentTopic = msg.currentTopic
                    )
                }

                is TopicMessage.TeasersListWithAds -> {
                    // Replaces the teasers and the cached adverts but leaves isLoading and
                    // currentTopic unchanged.
                    copy(
                        teaserItems = msg.teaserItems,
                        cachedAdverts = msg.adTeaserItems
                    )
                }

                is TopicMessage.RefreshAfterSubscription -> {
                    // Updates only the flag and does not reload teasers.
                    copy(isSubscriptionActive = msg.isSubscriptionActive)
                }

                is TopicMessage.TopicError -> copy(error = msg.error)
            }
        }
    }
}
