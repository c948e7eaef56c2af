/*
 * Defines the MVIKotlin store contract for the saved-articles screen. It lists the intents the UI
 * sends, the states the UI renders, and the one-shot navigation events the store publishes.
 * Intent2 goes in through accept. State is kept as the store's current value and observed through
 * states. NavEvent is published through labels and is not held in state.
 */
package com.jaltevio.savedarticles.ui

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.util.SubscriptionTrigger
import com.arkivanov.mvikotlin.core.store.Store
import app.feed.view.HomeFeedItem

interface SavedArticlesStore : Store<SavedArticlesStore.Intent2, SavedArticlesStore.State, SavedArticlesStore.NavEvent> {

    /**
     * Intents that carry a position name an item by its index in the list the UI shows. The Int is
     * held unchecked, so any range check is left to whoever handles the intent.
     */
    sealed class Intent2 {
        data object TrackSavedArticlesOpened : Intent2()

        data class CommentClicked(val position: Int) : Intent2()
        data class TagClicked(val position: Int) : Intent2()

        data object UpdatedFromArticleDetailIntent : Intent2()
        data object LoginStatusUpdated : Intent2()

        data object LoadSavedArticles : Intent2()
        data class ArticleClicked(val position: Int) : Intent2()
        data class RemoveSavedArticleIntent(val position: Int) : Intent2()
        data object UndoRemoveSavedArticleIntent : Intent2()
        /**
         * This intent has the same simple name and payload as NavEvent.RequestMantisData, but the
         * two are separate types. Code that imports both must qualify the name.
         */
        data class RequestMantisData(
            val articles: List<ArticleUi>,
        ) : Intent2()
    }

    sealed class State {
        data object Loading : SavedArticlesStore.State()
        data object Empty : SavedArticlesStore.State()
        /**
         * Show is a plain class, not a data class, so equality is identity. Two Show values with
         * equal lists and flags still compare unequal.
         */
        class Show(
            val savedArticles: List<HomeFeedItem>,
            val isInArticleDetail: Boolean,
        ) : SavedArticlesStore.State()

        /**
         * Error keeps the Throwable itself, so whoever renders this state decides what to show
         * from it.
         */
        data class Error(val t: Throwable) : SavedArticlesStore.State()
        data object Unauthenticated : SavedArticlesStore.State()
    }

    sealed class NavEvent {
        data class OpenArticle(
            val position: Int,
            val articlesIds: List<String>,
        ) : SavedArticlesStore.NavEvent()

        data class OpenTopic(
            val topicKey: String,
            val activityTitle: String,
        ) : SavedArticlesStore.NavEvent()

        data class OpenCommentedArticle(val position: Int) : SavedArticlesStore.NavEvent()
        data object SavedArticleRemoved : SavedArticlesStore.NavEvent()

        data class OpenSubscription(val trigger: SubscriptionTrigger) : SavedArticlesStore.NavEvent()
        data class ShowUnVerifyDialog(val email: String) : SavedArticlesStore.NavEvent()
        data class RequestMantisData(
            val articles: List<ArticleUi>,
        ) : SavedArticlesStore.NavEvent()
    }
}
