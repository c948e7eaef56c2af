/*
 * Abstracts a suspend fetch of recommended article summaries for an article URL and requested
 * count, giving either the list or a Throwable failure.
 */
package app.recommended

import feliz.model.ArticleSummary
import result.Result

interface RecommendedArticlesSource {
  suspend fun fetchRecommendedArticles(
    articleUrl: String,
    recommendedArticlesCount: Int
  ): Result<List<ArticleSummary>, Throwable>
}
