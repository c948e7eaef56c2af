/*
 * Hosts the article detail store inside an Android ViewModel, so the store outlives any single
 * view. The store is built lazily from the ArticleUi kept in the SavedStateHandle. Each created
 * fragment view is then bound to it: store states and labels go to the view, and view events go
 * back into the store. Bindings follow the view's lifecycle, while the store is disposed only when
 * the ViewModel is cleared.
 */
package article.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.flow.map

internal class ArticleDetailViewModel(
    articleDetailExecutor: ArticleDetailExecutor,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Deferred so the handle is read and the store built on first use of state, not in the
     * constructor; the same instance is then reused across view recreations.
     */
    private val stateLazy = lazy { createState(savedStateHandle, articleDetailExecutor) }
    private val stateMapper: (ArticleDetailEvent) -> ArticleViewModel.Event = { mapEvent(it) }

    private val state: ArticleViewModel
        get() = stateLazy.value

    private fun createState(
        savedStateHandle: SavedStateHandle,
        articleDetailExecutor: ArticleDetailExecutor
    ): ArticleViewModel {
        // The !! makes a missing or null "articleUi" entry throw a NullPointerException on first
        // access of state, so whatever opens this screen must supply it.
        val articleUi = savedStateHandle.get<ArticleUi>("articleUi")!!
        // The logging factory wraps the default one, and the article's own topicKey is passed as
        // the topic.
        val store = ArticleDetailStoreFactory(
            LoggingStoreFactory(DefaultStoreFactory()),
            articleDetailExecutor
        ).create(articleUi, articleUi.topicKey)
        store.release()
        return store
    }

    private fun bindView(view: ArticleDetailFragment, bind: BindingsBuilder) {
        with(bind) {
            // All three bindings connect when the lifecycle reaches create and disconnect at
            // destroy.
            state.states bindTo view
            state.labels bindTo { view.handleSideEffect(it) }
            val events = view.events
            events bindTo state
        }
        // Runs while the bindings are being built, once per onViewCreated call, so a recreated
        // view triggers init again on the same store.
        state.init()
    }

    /**
     * Translates each fragment event one to one, copying payload fields. Because it is a when
     * expression with no else branch, it must cover every ArticleDetailEvent subtype, so a new
     * subtype fails to compile until it gets a branch here.
     */
    private fun mapEvent(event: ArticleDetailEvent): ArticleViewModel.Event = when (event) {
        is ArticleDetailEvent.Resume -> ArticleViewModel.Event.Resume(event.displayBlurredBackground, event.isWelveRixArticle, event.referrer)
        ArticleDetailEvent.Pause -> ArticleViewModel.Event.Pause
        ArticleDetailEvent.Destroy -> ArticleViewModel.Event.Destroy
        ArticleDetailEvent.FetchTaboolaRecommendations -> ArticleViewModel.Event.FetchTaboolaRecommendations
        is ArticleDetailEvent.LoadAds -> ArticleViewModel.Event.LoadAds(event.topicAdId)
        is ArticleDetailEvent.AuthorClicked -> ArticleViewModel.Event.AuthorClicked(event.author)
        is ArticleDetailEvent.GalleryClicked -> ArticleViewModel.Event.GalleryClicked(event.content)
        ArticleDetailEvent.LeadMediaTagClicked -> ArticleViewModel.Event.LeadMediaTagClicked
        is ArticleDetailEvent.MoreTagsClicked -> ArticleViewModel.Event.MoreTagsClicked(event.tag)
        is ArticleDetailEvent.JwVideoClicked -> ArticleViewModel.Event.JwVideoClicked(event.content)
        ArticleDetailEvent.LeadMediaClicked -> ArticleViewModel.Event.LeadMediaClicked
        ArticleDetailEvent.OpenCommentsClicked -> ArticleViewModel.Event.OpenCommentsClicked
        is ArticleDetailEvent.YouTubeClicked -> ArticleViewModel.Event.YouTubeClicked(event.content)
        is ArticleDetailEvent.ShareContentClicked -> ArticleViewModel.Event.ShareContentClicked(event.shareArticleTitle, event.shareIdType)
        is ArticleDetailEvent.SubscriptionTriggerClicked -> ArticleViewModel.Event.SubscriptionTriggerClicked(event.trigger)
        is ArticleDetailEvent.SignInClicked -> ArticleViewModel.Event.SignInClicked(event.ssoEventOrigin)
        is ArticleDetailEvent.RefreshArticle -> ArticleViewModel.Event.RefreshArticle
        ArticleDetailEvent.PrimaryTagPlacementClicked -> ArticleViewModel.Event.PrimaryTagPlacementClicked
        ArticleDetailEvent.WhatsAppPlacementClicked -> ArticleViewModel.Event.WhatsAppPlacementClicked
        ArticleDetailEvent.WhatsAppPrivacyPolicyClicked -> ArticleViewModel.Event.WhatsAppPrivacyPolicyClicked
        ArticleDetailEvent.RequestTextToSpeech -> ArticleViewModel.Event.RequestTextToSpeech
        is ArticleDetailEvent.RefreshWhenRequestTextToSpeechEvent -> ArticleViewModel.Event.RefreshAfterRequestTextToSpeech(event.articleId, event.textToSpeechState)
        ArticleDetailEvent.SavedArticleClicked -> ArticleViewModel.Event.SavedArticleClicked
        is ArticleDetailEvent.ImageClicked -> ArticleViewModel.Event.ImageClicked(event.content)
        is ArticleDetailEvent.TrackArticleScroll -> ArticleViewModel.Event.TrackArticleScroll(event.scrollPercentage)
        is ArticleDetailEvent.RecommendedArticleClicked -> ArticleViewModel.Event.RecommendedArticleClicked(event.url, event.articleId, event.referrer)
        ArticleDetailEvent.IncrementPrimaryTagPlacementCount -> ArticleViewModel.Event.IncrementPrimaryTagPlacementCount
        ArticleDetailEvent.TrackWhatsAppPlacementDisplayed -> ArticleViewModel.Event.TrackWhatsAppPlacementDisplayed
        is ArticleDetailEvent.NotificationsPlacementClicked -> ArticleViewModel.Event.NotificationsPlacementClicked(event.shouldRequestPermissions)
        ArticleDetailEvent.TrackNotificationsPlacementDisplayed -> ArticleViewModel.Event.TrackNotificationsPlacementDisplayed
    }

    override fun onCleared() {
        super.onCleared()
        // Reading state here builds the store first if no view ever used it, which also reads the
        // SavedStateHandle.
        state.dispose()
    }

    fun onViewCreated(view: ArticleDetailFragment, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            bindView(view, this)
        }
    }

    /**
     * Sends the store event directly rather than through mapEvent, so a retry needs no bound view.
     */
    fun onRetry() = state.accept(ArticleViewModel.Event.SetupPlacementsIfNeeded)
}
