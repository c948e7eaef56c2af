package com.jaltevio.topic.ui.page

import app.account3.AccountSession
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import auth.AuthApi
import binder.LifecycleEvent
import binding.BindingScope
import binding.bind
import binding.events
import binding.sideEffects
import binding.states
import client.AuthApiClient
import config.FlavorConfig
import kotlinx.coroutines.flow.map
import lifecycle.ViewLifecycle

class TopicViewModel(
    handle: SavedStateHandle,
    topicExecutor: TopicExecutor,
    private val flavorConfig: FlavorConfig,
    private val subscriptionAccessor: AccountSession,
) : ViewModel() {

    private val topicKey: String = handle["TOPIC_KEY"] ?: ""
    private val isSubscriptionRequired: Boolean = handle["IS_SUBSCRIPTION_REQUIRED"] ?: false

    private val actionMapper: (TopicAction) -> TopicPageContract.ViewEvent = { mapAction(it) }

    private var store: TopicPageContract =
        TopicStoreFactory(AuthApiClient(AuthApi()), topicExecutor)
            .create(topicKey, isSubscriptionRequired, subscriptionAccessor)

    private fun BindingScope.bindLifecycle(fragment: TopicFragment) {
        bindView(states(store), fragment)
        bindSideEffects(sideEffects(store)) { fragment.handleSideEffect(it) }
        val viewEvents = events(fragment)
        bindEvents(viewEvents.map(actionMapper), store)
        store.render()
    }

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
    }

    override fun onCleared() {
        super.onCleared()
        store.accept(TopicPageContract.ViewEvent.Destroy)
        store.dispose()
    }

    private fun isSubscriptionGated(isArticleSubscriptionRequired: Boolean): Boolean =
        !subscriptionAccessor.isSignedIn() &&
            (isSubscriptionRequired || isArticleSubscriptionRequired) &&
            flavorConfig.isSubscriptionEnabled()

    fun onViewCreated(view: TopicFragment, lifecycle: ViewLifecycle) {
        bind(lifecycle, LifecycleEvent.CREATE_DESTROY) { bindLifecycle(view) }
    }
}
