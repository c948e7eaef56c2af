/*
 * Maps an ArticleSummary to a UiRecommendedArticle, using its publish time as the article id.
 */
package feliz.model

import com.jaltevio.domain.model.feliz.UiRecommendedArticle

fun ArticleSummary.toRecommendedArticle(): UiRecommendedArticle = UiRecommendedArticle(
    articleId = publishedMillis,
    url = url,
    headline = socialHeadline
)
