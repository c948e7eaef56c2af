/*
 * Turns the viewed-article engagement history into grouped screen state, and lets the screen clear
 * that history or load one article. Engagements from the repository are mapped to items on
 * `defaultDispatcher`, grouped by their day label and wrapped in `ArticleReadingHistoryState`.
 * That state is shared as a StateFlow that starts in a loading state. `getArticle` tries
 * `fetchArticle` first and only calls `fetchArticleResult` when the first call returns null.
 */
package com.jaltevio.ixtetro.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.NavigationAnalytics
import app.article.ArticleEngagement
import app.repository.ArticleProvider as ArticleRepository
import app.repository.EngagementRepository
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ArticlesReadHistoryViewModel(
    private val articleEngagementRepository: EngagementRepository,
    private val articleRepository: ArticleRepository,
    private val navigationAnalytics: NavigationAnalytics,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * `groupBy` keeps the order in which keys first appear, and the order of items inside each
     * group, so sections follow the order in which the repository emits engagements.
     */
    private val _readingState =
        articleEngagementRepository.getViewedArticleEngagements()
            .map { items: List<ArticleEngagement> ->
                items.toIxteTroItems().groupBy { it.updateAtGroupFormatted }
            }
            .flowOn(defaultDispatcher)

    /**
     * Collectors see `isLoading = true` until the first mapped list arrives. `WhileSubscribed()`
     * has no timeout, so the upstream stops as soon as the last collector leaves and restarts when
     * a new one subscribes.
     */
    val state =
        _readingState
            .map { map: Map<String, List<ArticleReadingHistoryState.ArticleItem>> ->
                ArticleReadingHistoryState(
                    articlesMap = map
                )
            }.stateIn(
                viewModelScope,
                initialValue =
                    ArticleReadingHistoryState(
                        isLoading = true
                    ),
                started = SharingStarted.WhileSubscribed()
            )

    /**
     * The delete runs in `viewModelScope`, so it is cancelled if the ViewModel is cleared before
     * it finishes.
     */
    fun clearReadingHistory() {
        viewModelScope.launch {
            articleEngagementRepository.deleteAll()
        }
    }

    /**
     * The flow is cold and emits exactly one `Result` for each collection, so each new collection
     * repeats the lookup.
     */
    fun getArticle(articleId: String): Flow<Result<ArticleUi>> =
        flow {
            val cachedArticle = articleRepository.fetchArticle(articleId)
            if (cachedArticle != null) {
                emit(Result.success(cachedArticle))
                return@flow // Exit the flow
            }
            // A `Failure` from the repository is passed on as `Result.failure` with its error, and
            // nothing is thrown to the collector.
            when (val apiResult = articleRepository.fetchArticleResult(articleId)) {
                is result.Success -> emit(Result.success(apiResult.value.articleUi))
                is result.Failure -> emit(Result.failure(apiResult.error))
            }
        }

    fun trackBack() {
        navigationAnalytics.trackReadingHistoryOpened()
    }
}
