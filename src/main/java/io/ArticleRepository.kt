/*
 * Declares the storage operations for ArticleDbo records: lookups by id, by id list or by owner
 * URL, a saved-by-user check, and suspending writes for read status and whole-record updates.
 */
package io

import com.jaltevio.data.news.db.article.ArticleDbo

interface ArticleRepository {
    fun isSavedByUser(
        articleId: String,
        userId: String?
    ): Boolean

    fun getAllArticles(): List<ArticleDbo>

    fun findArticlesByIds(articleIds: List<String>): List<ArticleDbo>

    /**
     * Suspending, so callers must invoke it from a coroutine, as with updateArticle.
     */
    suspend fun setReadStatus(
        id: String,
        isRead: Boolean
    )

    suspend fun updateArticle(articleDbo: ArticleDbo)

    fun partitionByExistence(articleIds: List<String>): Pair<List<ArticleDbo>, List<String>>

    fun findArticleById(id: String): ArticleDbo?

    @Suppress("DEPRECATION")
    fun findByIdOrOwnerUrl(
        articleId: String,
        articleOwnerUrl: String
    ): ArticleDbo?
}
