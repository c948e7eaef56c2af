/*
 * Pairs the requested article id with the article model returned for it.
 */
package app.feed

import com.jaltevio.domain.model.ArticleUi

data class ArticleRequestResult(
    val requestedArticleId: String,
    val articleUi: ArticleUi
)
