/*
 * Declares how articles and their content are read, removed and marked by id, topic key or
 * topic-article key, mostly through suspending calls.
 */
package app.repository

import app.feed.ArticleRequestResult
import app.feed.TopicArticleKey
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import result.Result

interface ArticleProvider {
    /**
     * This is the only non-suspending member here; the suspending fetchArticle(articleId) overload
     * takes no owner URL.
     */
    fun fetchArticle(articleId: String, articleOwnerUrl: String): ArticleUi?
    suspend fun markRead(articleId: String)
    suspend fun fetchArticles(articleIds: List<String>): List<ArticleUi>
    suspend fun getLatestNewsArticles(): List<ArticleUi>
    suspend fun fetchContent(topicArticleKey: TopicArticleKey): List<Content>
    suspend fun getArticlesByTopicKey(topicKey: String): List<ArticleUi>
    suspend fun removeArticles(articleIds: List<String>)
    suspend fun getInstagramHtml(topicArticleKey: TopicArticleKey, instagramId: String): String
    suspend fun recordReferrer(articleId: String, referrer: String)
    /**
     * Returns a nullable value and is keyed by a content table id rather than an article id.
     */
    suspend fun fetchGalleryContent(contentTableId: String): GalleryContent?
    suspend fun fetchArticleContent(articleId: String): Content?
    suspend fun fetchArticle(articleId: String): ArticleUi?
    suspend fun fetchArticleResult(articleId: String): Result<ArticleRequestResult, Throwable>
}
