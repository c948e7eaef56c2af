/*
 * Stores per-article engagement records: observed as Flows, saved, created if absent, and deleted
 * all at once.
 */
package app.repository

import app.article.ArticleEngagement
import kotlinx.coroutines.flow.Flow

interface EngagementRepository {
    suspend fun deleteAll()
    fun getViewedArticleEngagements(): Flow<List<ArticleEngagement>>
    suspend fun saveEngagement(engagement: ArticleEngagement)
    fun getArticleEngagement(articleId: String): Flow<ArticleEngagement>
    suspend fun createOrIgnoreEngagement(articleId: String, headline: String): ArticleEngagement
}
