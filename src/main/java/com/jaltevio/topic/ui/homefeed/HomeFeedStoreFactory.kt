/*
 * Builds an MVIKotlin home-feed store and wraps it in a HomeFeedContract that also reacts to the
 * app-wide EventBus. Constructing HomeFeedStoreImpl immediately asks the StoreFactory for a store
 * seeded with the signed-in flag. That store gets a bootstrapper that dispatches a load action
 * carrying the flag, the factory's executor, and a reducer that turns executor messages into new
 * state. Contract calls are forwarded to that inner store. listenToUpdateEvents turns
 * subscription, config and notification bus events into intents, and dispose cancels that listener
 * before disposing the store.
 */
package com.jaltevio.topic.ui.homefeed

import app.account3.AccountSession
import analytics.AppEvent
import analytics.AppEvent.ConfigResult
import analytics.AppEvent.MyNotificationsEvent
import analytics.AppEvent.SubscriptionActiveEvent
import analytics.EventBus
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedEffect
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedEvent
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class HomeFeedStoreFactory(
    private val storeFactory: StoreFactory,
    val homeFeedExecutor: HomeFeedExecutor
) {

    inner class HomeFeedStoreImpl(autoInit: Boolean, accountSession: AccountSession) :
        HomeFeedContract, Store<HomeFeedEvent, HomeFeedState, HomeFeedEffect> {

        /**
         * Holds the bus-collecting coroutine. It stays null until listenToUpdateEvents first runs,
         * and the config branches read it to decide whether to forward.
         */
        private var job: Job? = null

        private val store: Store<HomeFeedEvent, HomeFeedState, HomeFeedEffect> =
            storeFactory.create(
                "HomeFeedStore",
                autoInit,
                HomeFeedState(isSubscriptionActive = accountSession.isSignedIn()),
                SubscriptionInitializer(accountSession.isSignedIn()),
                { resolveExecutor(this@HomeFeedStoreFactory) },
                HomeFeedReducer
            )

        private fun resolveExecutor(factory: HomeFeedStoreFactory): HomeFeedExecutor =
            factory.homeFeedExecutor

        override fun listenToUpdateEvents() {
            // Cancelling the previous collector keeps repeated calls from leaving two collectors
            // that would each send the same intents.
            job?.cancel()
            // UNDISPATCHED runs the coroutine on the calling thread up to its first suspension, so
            // collection starts before launch returns. The scope is created here and is stopped
            // only through job.
            job = CoroutineScope(homeFeedExecutor.mainContext).launch(start = CoroutineStart.UNDISPATCHED) {
                EventBus.events.filter{it is ConfigResult || it is SubscriptionActiveEvent  || it is AppEvent.MyNotificationsEvent }.collectLatest { event ->
                    when (event) {
                        is SubscriptionActiveEvent -> {
                            accept(
                                HomeFeedEvent.RefreshAfterSubscription(
                                    active = event.isActive, trigger = event.trigger
                                )
                            )
                        }

                        //reload topics when config result succeeds
                        is ConfigResult.SuccessResult -> {
                            // The intent is sent only when the job field is set and active. An
                            // event handled before launch has returned finds the field still null
                            // or holding the cancelled previous job, so that event is dropped.
                            job?.let { if (it.isActive) accept(HomeFeedEvent.LoadTopicsIntent) }
                        }

                        //report fetch error when config result fails
                        is ConfigResult.ErrorResult -> {
                            job?.let {
                                if (it.isActive) accept(
                                    HomeFeedEvent.FetchTopicsError(
                                        event.error
                                    )
                                )
                            }
                        }
                        //refresh on my notifications event
                        MyNotificationsEvent -> {
                            // MyNotificationsEvent is matched by equality as a single object, not
                            // by type.
                            accept(HomeFeedEvent.RefreshAfterMyNotifications)
                        }
                        else -> Unit
                    }
                }
            }
        }

        override fun init() = store.init()

        /**
         * The listener is cancelled first so that no bus event is accepted into an already
         * disposed store.
         */
        override fun dispose() {
            job?.cancel()
            store.dispose()
        }

        override fun labels(observer: Observer<HomeFeedEffect>): Disposable =
            store.labels(observer)

        override fun states(observer: Observer<HomeFeedState>): Disposable =
            store.states(observer)

        override fun accept(intent: HomeFeedEvent) {
            store.accept(intent)
        }

        override val state: HomeFeedState
            get() = store.state
    }

    /**
     * A LoadingState followed by an ErrorState leaves isLoading false and error set while the
     * earlier feed items remain. A TeasersResultState replaces all three item lists but leaves any
     * earlier error in place.
     */
    private object HomeFeedReducer : Reducer<HomeFeedState, HomeFeedMessage> {
        override fun HomeFeedState.reduce(msg: HomeFeedMessage): HomeFeedState =
            when (msg) {
                is HomeFeedMessage.TeasersResultState -> {
                    copy(
                        homeFeedItems = msg.homeFeedItems,
                        teaserItems = msg.teaserItems,
                        cachedAdverts = msg.adTeaserItems,
                        isLoading = false
                    )
                }
                is HomeFeedMessage.RefreshAfterSubscriptionState -> {
                    copy(isSubscriptionActive = msg.isSubscriptionActive)
                }
                is HomeFeedMessage.ErrorState -> {
                    copy(error = msg.error, isLoading = false)
                }
                HomeFeedMessage.LoadingState -> {
                    copy(isLoading = true, error = null)
                }
            }
    }

    /**
     * Each init dispatches one LoadTopicsBootstrapIntent carrying the sign-in status captured when
     * the store was built, so later sign-in changes do not reach it.
     */
    private class SubscriptionInitializer(private val subscriptionActive: Boolean) :
        CoroutineBootstrapper<HomeFeedIntent>() {
        override fun invoke() = dispatch(
            HomeFeedIntent.LoadTopicsBootstrapIntent(
                subscriptionActive
            )
        )
    }
    /**
     * autoInit defaults to true. Passing false leaves the caller to call init() on the returned
     * contract.
     */
    fun create(
        subscriptionAccessor: AccountSession, autoInit: Boolean = true
    ): HomeFeedContract {
        return HomeFeedStoreImpl(autoInit, subscriptionAccessor)
    }
}
