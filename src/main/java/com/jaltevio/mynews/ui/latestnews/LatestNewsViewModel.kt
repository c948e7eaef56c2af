/*
 * Connects the latest-news fragment to an MVIKotlin store built from the given executor behind a
 * logging factory. Binding sends store states to the view, store labels to handleSideEffect, and
 * view events, translated by actionMapper, back into the store. Every one of these flows is
 * buffered. Teaser and tag clicks gain a subscription flag computed here from sign-in status and
 * flavor config.
 */
package com.jaltevio.mynews.ui.latestnews

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import config.FlavorConfig
import kotlinx.coroutines.flow.buffer as q
import kotlinx.coroutines.flow.map
import app.account3.AccountSession

class LatestNewsViewModel(
    latestNewsExecutor: LatestNewsExecutor,
    private val flavorConfig: FlavorConfig,
    private val subscriptionAccessor: AccountSession,
) : ViewModel() {
    // Maps the view's events to the store's intents
    private val actionMapper: LatestNewsAction.() -> LatestNewsContract.LatestNewsAction = {
        when (this) {
            is LatestNewsAction.OpenEdit -> LatestNewsContract.LatestNewsAction.OpenEdit(this.analyticsEvent)
            LatestNewsAction.ShowContent -> LatestNewsContract.LatestNewsAction.ShowContent
            LatestNewsAction.Init -> LatestNewsContract.LatestNewsAction.Init
            is LatestNewsAction.SavedArticleClicked -> LatestNewsContract.LatestNewsAction.SavedArticleClicked(
                this.teaserArticleClick
            )
            is LatestNewsAction.CommentsClicked -> LatestNewsContract.LatestNewsAction.CommentsClicked(
                this.teaserArticleClick
            )
            // The teaser and tag branches below compute needsSubscription when the event is
            // mapped, so the flag reflects sign-in status at click time.
            LatestNewsAction.RemoveAdsClicked -> LatestNewsContract.LatestNewsAction.RemoveAdsClicked
            is LatestNewsAction.TeaserClicked -> LatestNewsContract.LatestNewsAction.TeaserClicked(
                this.teaserArticleClick,
                needsSubscription(this.teaserArticleClick.articleUi.isSubscriptionRequired)
            )
            is LatestNewsAction.TagClicked -> LatestNewsContract.LatestNewsAction.TagClicked(
                this.teaserArticleClick,
                needsSubscription((this.teaserArticleClick.articleUi.isSubscriptionRequired))
            )
            is LatestNewsAction.Refresh -> LatestNewsContract.LatestNewsAction.Refresh(
                this.analyticsEvent
            )
            LatestNewsAction.Pause -> LatestNewsContract.LatestNewsAction.Pause
            LatestNewsAction.Resume -> LatestNewsContract.LatestNewsAction.Resume
            LatestNewsAction.Destroy -> LatestNewsContract.LatestNewsAction.Destroy
        }
    }
    /**
     * The store is created once per ViewModel, so it outlives fragment recreation while the
     * ViewModel is retained.
     */
    private val store = LatestNewsStoreFactory(LoggingStoreFactory(DefaultStoreFactory()), latestNewsExecutor)
        .createStore()

    private var binding: Binder? = null
    override fun onCleared() {
        super.onCleared()
        // Disposal follows the ViewModel's end, while the view lifecycle only controls the
        // bindings.
        store.dispose()
    }

    fun bind(view: LatestNewsFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts the bindings when the lifecycle is created and stops them when it
        // is destroyed.
        binding = bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindStoreToFragment(view, this)
        }
    }

    fun unbind() {
        // Only drops the reference; stopping the binder is left to the lifecycle passed to bind.
        binding = null
    }

    /**
     * True only if all three hold: signed out, article requires a subscription, flavor enables
     * subscriptions. For example, a signed-out user on a required article with subscriptions
     * enabled gets true. The same click after signing in gets false.
     */
    private fun needsSubscription(isArticleSubscriptionRequired: Boolean): Boolean {
        return !subscriptionAccessor.isSignedIn() && isArticleSubscriptionRequired
                && flavorConfig.isSubscriptionEnabled
    }

    private fun bindStoreToFragment(view: LatestNewsFragment, bindingScope: BindingsBuilder) =
        with(bindingScope) {
            // q is kotlinx buffer, so the producer can run ahead of a slower collector until the
            // default buffer fills.
            store.states.q() bindTo view
            store.labels.q() bindTo view::handleSideEffect
            view.events.q().map { it.actionMapper() } bindTo store
            // Called after the three bindings are declared, and once for every bind call.
            store.init()
        }

}
