/*
 * Loads articles by id and builds their item provider inside one cold flow, which emits one
 * Success or, if any step throws, one Error instead.
 */
package articles

import app.domain.Availability
import app.repository.AppConfig
import app.repository.ArticleProvider
import app.subscription.SubscriptionAccessor
import com.jaltevio.article.ui.wrapper.ArticleItemProviderFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** The articles a pager swipes through, with the handle that places ad slots between them. */
class GetArticlesListWithAdapterHandleUseCase(
    private val articleProvider: ArticleProvider,
    private val itemProviderFactory: ArticleItemProviderFactory,
    private val networkChecker: Availability,
    private val appConfig: AppConfig,
    private val subscriptionAccessor: SubscriptionAccessor
) {
    /**
     * A null id list loads as an empty one.
     */
    fun execute(articleIds: List<String>?, selectedArticleId: Int): Flow<ArticlesResult> = flow<ArticlesResult> {
        val articles = articleProvider.fetchArticles(articleIds.orEmpty())
        // selectedArticleId is clamped to a valid position: 7 with 3 articles starts at 2, and an
        // empty list starts at 0. Only the first subscription value is read, so later changes
        // don't rebuild the handle.
        val handle = itemProviderFactory.create(
            articles = articles,
            startArticlePosition = selectedArticleId.coerceIn(0, (articles.size - 1).coerceAtLeast(0)),
            adSwipeFrequency = appConfig.adSwipeFrequency(),
            isOnline = networkChecker.isAvailable(),
            isSubscribed = subscriptionAccessor.isSubscribed().first()
        )
        emit(ArticlesResult.Success(articles, handle))
    }.catch { emit(ArticlesResult.Error(it)) }
}
