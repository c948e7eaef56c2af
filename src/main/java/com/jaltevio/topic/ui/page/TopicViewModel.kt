/*
 * Creates an MVI store for one topic page from saved navigation arguments and connects it to a
 * fragment. Store states render in the fragment, labels go to its side-effect handler, and the
 * fragment's UI actions are mapped into store view events. The fragment must call onViewCreated
 * with its lifecycle, so the bindings run only between create and destroy. The store lives as long
 * as this view model and is sent a Destroy event and disposed in onCleared. Clicks are checked for
 * subscription gating while they are mapped, using sign-in state, the topic flag, the article flag
 * and the flavor setting.
 */
package com.jaltevio.topic.ui.page

import app.account3.AccountSession
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import config.FlavorConfig
import kotlinx.coroutines.flow.map

internal class TopicViewModel(
    handle: SavedStateHandle,
    topicExecutor: TopicExecutor,
    private val flavorConfig: FlavorConfig,
    private val subscriptionAccessor: AccountSession,
) : ViewModel() {

    /**
     * Missing saved-state entries fall back to defaults instead of failing construction.
     */
    private val topicKey: String = handle["TOPIC_KEY"] ?: ""
    private val isSubscriptionRequired: Boolean = handle["IS_SUBSCRIPTION_REQUIRED"] ?: false

    /**
     * Kept as a function value so the events flow can be mapped with it directly.
     */
    private val actionMapper: (TopicAction) -> TopicPageContract.ViewEvent = { mapAction(it) }

    private var store: TopicPageContract =
        TopicStoreFactory(LoggingStoreFactory(DefaultStoreFactory()), topicExecutor)
            .create(topicKey, isSubscriptionRequired, subscriptionAccessor)

    /**
     * Runs inside bind, so these bindings are built for each fragment passed in and torn down with
     * that fragment's lifecycle.
     */
    private fun BindingsBuilder.bindLifecycle(fragment: TopicFragment) {
        store.states bindTo fragment
        store.labels bindTo { fragment.handleSideEffect(it) }
        val viewEvents = fragment.events
        viewEvents.map(actionMapper) bindTo store
        store.listenToTopicUpdateEvents()
    }

    /**
     * Only teaser and tag clicks carry a gating flag; TopicRefresh becomes the same forced Refresh
     * as Refresh(true).
     */
    private fun mapAction(action: TopicAction) = when (action) {
        is TopicAction.TeaserClicked -> TopicPageContract.ViewEvent.TeaserClicked(
            action.teaserArticleClick,
            isSubscriptionGated(action.teaserArticleClick.articleUi.isSubscriptionRequired),
        )
        is TopicAction.SavedArticleClicked -> TopicPageContract.ViewEvent.SavedArticleClicked(
            action.teaserArticleClick,
        )
        is TopicAction.TagClicked -> TopicPageContract.ViewEvent.TagClicked(
            action.teaserArticleClick,
            isSubscriptionGated(action.teaserArticleClick.articleUi.isSubscriptionRequired),
        )
        is TopicAction.CommentsClicked -> TopicPageContract.ViewEvent.CommentsClicked(
            action.teaserArticleClick,
        )
        is TopicAction.PercentageViewed -> TopicPageContract.ViewEvent.PercentageViewed(action.percentage)
        TopicAction.Pause -> TopicPageContract.ViewEvent.Pause
        TopicAction.Resume -> TopicPageContract.ViewEvent.Resume
        is TopicAction.RemoveAdsClicked -> TopicPageContract.ViewEvent.RemoveAdsClicked
        is TopicAction.Refresh -> TopicPageContract.ViewEvent.Refresh(action.force)
        is TopicAction.RequestMantisData -> TopicPageContract.ViewEvent.RequestMantisData(action.articles)
        is TopicAction.TopicRefresh -> TopicPageContract.ViewEvent.Refresh(true)
    }

    /**
     * Destroy is sent before dispose so the store gets it while still live.
     */
    override fun onCleared() {
        super.onCleared()
        store.accept(TopicPageContract.ViewEvent.Destroy)
        store.dispose()
    }

    /**
     * Example: signed out, topic not required, article required, subscriptions enabled gives true;
     * any signed-in user gives false.
     */
    private fun isSubscriptionGated(isArticleSubscriptionRequired: Boolean): Boolean =
        !subscriptionAccessor.isSignedIn() &&
            (isSubscriptionRequired || isArticleSubscriptionRequired) &&
            flavorConfig.isSubscriptionEnabled

    /**
     * CREATE_DESTROY starts the bindings at create and stops them at destroy.
     */
    fun onViewCreated(view: TopicFragment, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) { bindLifecycle(view) }
    }
}
