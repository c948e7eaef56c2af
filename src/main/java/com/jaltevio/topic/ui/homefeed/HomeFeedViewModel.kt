/*
 * Backs the home feed screen by building the feed store from a logging store factory around the
 * executor and account session, then wiring that store to the fragment while the given lifecycle
 * runs from create to destroy. Store states and labels flow to the view, and view events are
 * turned into store events; some of those events gain a subscription flag computed from sign-in
 * state and flavor config. Scroll state lives in the SavedStateHandle under one key shared by
 * three methods. Clearing the view model sends a destroy event and then disposes the store.
 */
package com.jaltevio.topic.ui.homefeed

import app.account3.AccountSession
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.jaltevio.topic.ui.homefeed.HomeFeedContract.HomeFeedEvent
import config.FlavorConfig
import kotlinx.coroutines.flow.map
import logging.Logger
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

internal class HomeFeedViewModel(
    homeFeedExecutor: HomeFeedExecutor,
    private val handle: SavedStateHandle,
    private val flavorConfig: FlavorConfig,
    private val subscriptionAccessor: AccountSession,
) : ViewModel() {

    /**
     * Created once per view model, so the store and its executor outlive the fragment views that
     * bind to it.
     */
    private val store: HomeFeedContract = HomeFeedStoreFactory(LoggingStoreFactory(DefaultStoreFactory()), homeFeedExecutor).create(
        subscriptionAccessor = subscriptionAccessor
    )

    var teaserScrollPosition: Int? = null

    override fun onCleared() {
        super.onCleared()
        // Destroy is sent before dispose so the store still accepts it; in the reverse order it
        // would reach a store that is already disposed.
        store.accept(HomeFeedEvent.Destroy)
        store.dispose()
    }

    internal fun clearScrollState() {
        // Writing null under the shared key makes getScrollState return null until
        // updateScrollState stores a new value.
        handle["scrollState"] = null
    }

    internal fun getScrollState(): ScrollState? {
        return handle["scrollState"]
    }

    internal fun onViewCreated(view: HomeFeedFragment, lifecycle: Lifecycle) {
        // Bindings start when the lifecycle is created and stop when it is destroyed, so each new
        // view binds again to the same store.
        val lifecycleEvents = BinderLifecycleMode.CREATE_DESTROY
        bind(lifecycle, lifecycleEvents) {
            store.states bindTo view
            store.labels bindTo { view.handleSideEffect(it) }
            view.events.map(mapIntent) bindTo store
            store.listenToUpdateEvents()
        }
    }

    internal fun updateScrollState(type: ScrollState.Type, position: Int) {
        val scroll = Logger.tag("HomeScroll")
        scroll.debug("update scroll, type: $type, position: $position")
        handle["scrollState"] = ScrollState(type, position)
    }

    /**
     * The when has no else branch, so FeedEvent is a closed type and adding a subtype fails to
     * compile until it is mapped here.
     */
    private val mapIntent: (FeedEvent) -> HomeFeedEvent = map@{ event ->
        when (event) {
            FeedEvent.Refresh -> HomeFeedEvent.Refresh

            is FeedEvent.TeaserClicked -> {
                // The flag is computed at click time, so it reflects whether the user is signed in
                // at that moment.
                HomeFeedEvent.TeaserClicked(
                    event.teaserArticleClick,
                    isSubscriptionRequired(event.teaserArticleClick.articleUi.isSubscriptionRequired)
                )
            }

            is FeedEvent.SavedArticleClicked -> HomeFeedEvent.SavedArticleClicked(event.teaserArticleClick)

            is FeedEvent.TagClicked -> {
                HomeFeedEvent.TagClicked(
                    event.teaserArticleClick,
                    isSubscriptionRequired(event.teaserArticleClick.articleUi.isSubscriptionRequired)
                )
            }

            is FeedEvent.CommentsClicked -> {
                HomeFeedEvent.CommentsClicked(
                    event.teaserArticleClick
                )
            }

            is FeedEvent.RemoveAdsClicked -> HomeFeedEvent.RemoveAdsClicked

            is FeedEvent.ContinueToTopicClicked -> {
                HomeFeedEvent.ContinueToTopicClicked(
                    event.topicKey,
                    event.topicName,
                    event.position
                )
            }

            is FeedEvent.TrackHeaderDisplayed -> HomeFeedEvent.TrackHeaderDisplayed(event.topicKey)

            FeedEvent.Pause -> HomeFeedEvent.Pause

            FeedEvent.Resume -> HomeFeedEvent.Resume

            is FeedEvent.InFeedPlacementDismissed -> {
                HomeFeedEvent.InFeedPlacementDismissed(event.type)
            }

            is FeedEvent.OpenAuthFlow -> HomeFeedEvent.OpenAuthFlow(event.ssoEventOrigin)

            FeedEvent.AnnouncementDismissed -> HomeFeedEvent.AnnouncementDismissed
            FeedEvent.TrackNotificationsBellTapped -> HomeFeedEvent.TrackNotificationsBellTapped
        }
    }

    /**
     * True only for a signed-out user on a subscription article in a flavor with subscriptions
     * enabled; signed out, required and enabled gives true, and once the user signs in every click
     * gives false.
     */
    private fun isSubscriptionRequired(isArticleSubscriptionRequired: Boolean) =
        !subscriptionAccessor.isSignedIn() &&
            isArticleSubscriptionRequired &&
            flavorConfig.isSubscriptionEnabled

}
