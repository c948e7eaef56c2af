/*
 * Picks the ArticleItemProvider implementation for a pager. Only SwipeArticleList receives
 * adSwipeFrequency and the shared Counter.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi
import app.repository.Counter

class ArticleItemProviderFactory(
    private val articleCounter: Counter
) {

    fun create(
        articles: List<ArticleUi>,
        startArticlePosition: Int,
        adSwipeFrequency: Int,
        isOnline: Boolean,
        isSubscribed: Boolean
    ): ArticleItemProvider {
        return when {
            // Subscribed, offline or zero-frequency sessions get ArticleListPagerState. Any other
            // frequency, including a negative one, goes to SwipeArticleList.
            isSubscribed || !isOnline || adSwipeFrequency == 0 ->
                ArticleListPagerState(articles, startArticlePosition)
            else ->
                SwipeArticleList(articles, adSwipeFrequency, startArticlePosition, articleCounter)
        }
    }

}
