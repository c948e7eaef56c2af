/*
 * Defines the contract of an MVIKotlin store for an article screen: the intents the UI sends in,
 * the one-off view effects it receives, and the state it renders. The state holds either a list of
 * article ids for paging or a single article id or ArticleUi, plus loading flags and the loaded
 * articles.
 */
package com.jaltevio.article.ui.wrapper

import errors.ErrorType
import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic

/**
 * Intent2 is what the store accepts, State is what it publishes, and ViewEffect is what it emits
 * as one-off labels.
 */
interface ArticleWrapperContract : Store<ArticleWrapperContract.Intent2, ArticleWrapperContract.State, ArticleWrapperContract.ViewEffect> {
    sealed class Intent2 {
        data class SetCurrentPagerPosition(val currentPagerPosition: Int) : Intent2()
        data class ArticleSelected(val articleUi: ArticleUi, val isDarkTheme: Boolean) : Intent2()
        data class ExternalDeepLinkClicked(val deepLinkUrl: String, val externalDomain: Boolean) : Intent2()
        data object ArticleSwiped : Intent2()
        data object RetryRequest : Intent2()
    }

    /**
     * The factory picks SINGLE when an article id or an ArticleUi is supplied, and PAGER only when
     * both are null.
     */
    enum class DisplayMode {
        PAGER, SINGLE
    }

    /**
     * These are one-shot events for the view to act on once, such as toggling loaders or opening a
     * link, and are not kept in State.
     */
    sealed class ViewEffect {
        data object ShowLoading : ViewEffect()
        data object HideLoading : ViewEffect()
        data object ShowArticleLoading : ViewEffect()
        data object HideArticleLoading : ViewEffect()
        data class EnableScrim(val enable: Boolean) : ViewEffect()
        data object OpenUserNameDialog : ViewEffect()
        data class ShowError(val error: ErrorType) : ViewEffect()
        data class OpenExternalLink(
            val deepLinkUrl: String
        ) : ViewEffect()

        data class OpenInternalLink(
            val articleUi: ArticleUi,
            val utmParams: String?,
            val referrer: String?
        ) : ViewEffect()
    }

    /**
     * articles and handle stay null until a load succeeds, while isLoading and
     * articlesLoadingFailed together describe the current load attempt.
     */
    data class State(
        val articleId: String? = null,
        val utmParams: String? = null,
        val referrer: String,
        val topicKey: String,
        val topicName: String,
        val currentPagerPosition: Int,
        val articleIds: List<String>? = null,
        val articles: List<ArticleUi>? = null,
        val handle: ArticleItemProvider? = null,
        val articlesLoadingFailed: Boolean = false,
        val isLoading: Boolean = true,
        val articleUi: ArticleUi? = null,
        val currentTopic: Topic? = null,
        val displayMode: DisplayMode
    )
}
