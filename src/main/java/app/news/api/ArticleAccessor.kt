/*
 * Serves articles, their media and gallery content to ArticleProvider callers, mostly by reading
 * the local article, topic and content stores and converting the stored rows into ArticleUi or
 * Content models. Most article conversions also carry a saved flag, computed from whether the
 * current user saved the article and whether the session is logged in and authenticated. Marking
 * an article read stores the flag and then runs the removal path, which posts a TopicSuccess event
 * for each distinct topic holding the article and then a config success event. Events are emitted
 * on new main-dispatcher scopes, while Instagram HTML, referrers and remote article results go to
 * the injected accessors.
 */
package app.news.api

import analytics.AppEvent
import analytics.EventBus
import app.feed.ArticleRequestResult
import app.feed.TopicArticleKey
import app.repository.ArticleProvider
import auth2.SessionManager2
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.GalleryContent
import content.repository.ContentRepository
import content.repository.toContent
import content.repository.toGalleryContent
import io.ArticleRepository
import io.toArticleUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import org.mongodb.kbson.BsonObjectId
import result.Result
import result.getOrDefault
import result.getOrNull
import dao.TopicDao as TopicDao2

internal class ArticleAccessor(
    private val articleRequestManager: ArticleRequestManager,
    private val articleDao: ArticleRepository,
    private val topicDao: TopicDao2,
    private val contentDao: ContentRepository,
    private val instagramAccessor: InstagramAccessor,
    private val loginRepository: SessionManager2
) : ArticleProvider {

    /**
     * True only when the article is saved for the current user's uid and the session is both
     * logged in and authenticated; a missing user info passes a null uid to the saved check.
     */
    private fun canAccessArticle(articleDbo: ArticleDbo): Boolean =
        (articleDao.isSavedByUser(articleDbo.articleId, loginRepository.userInfoResult.getOrNull()?.uid) &&
                loginRepository.isLoggedIn &&
                loginRepository.isAuthenticated())

    private fun canReadArticle(articleDbo: ArticleDbo): Boolean =
        (articleDao.isSavedByUser(articleDbo.articleId, loginRepository.userInfoResult.getOrNull()?.uid) &&
                loginRepository.isLoggedIn &&
                loginRepository.isAuthenticated())

    private fun launchNotification(event: AppEvent) {
        // Each call builds a fresh Main-dispatcher scope tied to no lifecycle, so the caller
        // returns before the event is emitted.
        val mainScope = CoroutineScope(Dispatchers.Main)
        mainScope.launch {
            EventBus.emit(event)
        }
    }

    private fun emitDefaultEvent() =
        launchNotification(AppEvent.ConfigResult.SuccessResult)

    // order the list of articles respecting the order in topicIdList; ids without an article are skipped.
    private fun sortByIds(articleList: List<ArticleUi>, topicIdList: List<String>): List<ArticleUi> {
        val articleMap: MutableMap<String, ArticleUi> = mutableMapOf()
        // Keyed by articleId, so if two articles share an id the later one wins.
        articleList.forEach { articleMap[it.articleId] = it }
        val sortedList = mutableListOf<ArticleUi>()
        // For ids [b, a, c] and articles for a and b, the result is [b, a]; an id listed twice
        // adds its article twice.
        topicIdList.forEach { articleId -> articleMap[articleId]?.let { sortedList += it } }
        return sortedList
    }

    override fun fetchArticle(articleId: String, articleOwnerUrl: String): ArticleUi? =
        articleDao.findByIdOrOwnerUrl(articleId, articleOwnerUrl)?.let {
           // The topic key is empty because this lookup has no topic context.
           it.toArticleUi(topicKey = "", canReadArticle(articleDbo = it))
        }


    override suspend fun markRead(articleId: String) {
        // coroutineScope waits for the async write to finish, so the read status is stored before
        // removeArticles notifies the topics.
        coroutineScope {
            async {
                articleDao.setReadStatus(
                    articleId,
                    isRead = true
                )
            }
        }.await()
        // A read article is then handled like a removed one, so the topics holding it are
        // notified.
        removeArticles(listOf(articleId))
    }

    override suspend fun fetchArticles(articleIds: List<String>): List<ArticleUi> {
        val dbos = articleDao.findArticlesByIds(articleIds)
        val result =
            dbos.map { it.toArticleUi(topicKey = "", canAccessArticle(articleDbo = it)) }
        // The result is reordered to match the order of the requested ids, and ids with no stored
        // article are dropped.
        return sortByIds(result, articleIds)
    }


    /**
     * Returns the articles of the latest news topic.
     */
    override suspend fun getLatestNewsArticles(): List<ArticleUi> =
        topicDao.getLatestNewsTopic()?.articles?.toList().orEmpty().map {
            it.toArticleUi(topicKey = "latestNewsTopic", canReadArticle(it))
        }


    override suspend fun fetchContent(topicArticleKey: TopicArticleKey): List<Content> {
        // articleIdAlias must be non-null, or the !! throws; the lead media, when present, comes
        // first, followed by the article's other contents.
        val leadMedia = listOfNotNull(articleDao.findArticleById(topicArticleKey.articleIdAlias!!)?.leadMedia)
        return (leadMedia + contentDao.getContentsByArticleId(topicArticleKey.articleIdAlias!!)).map {
            it.toContent()
        }
    }

    override suspend fun getArticlesByTopicKey(topicKey: String): List<ArticleUi> {
        return topicDao.getNewsTopic(topicKey)?.articles?.toList()
            .orEmpty()
            .map {
                it.toArticleUi(
                    topicKey = topicKey,
                    isSaved = canReadArticle(it)
                )
            }
    }

    override suspend fun removeArticles(articleIds: List<String>) {
        // select the topics containing any of the given articles
        val topics: List<List<NewsTopicDbo>> =
            articleIds
                .map { topicDao.getTopicsForArticle(it) }
                .filter { it.isNotEmpty() }

        val uniqueElements = mutableSetOf<String>()
        val uniqueTopics = mutableListOf<NewsTopicDbo>()

        // Duplicates are removed by topic key, keeping the first seen: if article 1 is in topics A
        // and B and article 2 is in B, then A and B are each notified once.
        topics.flatten().forEach {
            if (uniqueElements.add(it.key)) {
                uniqueTopics.add(it)
            }
        }

        uniqueTopics.forEach {
            notifyTopicUpdated(it.key)
        }

        // This event is emitted even when no topic was found.
        emitDefaultEvent()
    }

    /**
     * Instagram retrieval
     */

    override suspend fun getInstagramHtml(
        topicArticleKey: TopicArticleKey,
        instagramId: String
    ): String =
        instagramAccessor.getInstagramHtml(instagramId).getOrDefault("")

    override suspend fun recordReferrer(articleId: String, referrer: String) {
        articleRequestManager.requestArticle(articleId, referrer)
    }

    override suspend fun fetchGalleryContent(contentTableId: String): GalleryContent? =
        contentDao.getContentById(BsonObjectId(contentTableId))?.toGalleryContent()

    override suspend fun fetchArticleContent(articleId: String): Content? =
        articleDao.findArticleById(articleId)?.leadMedia?.toContent()

    override suspend fun fetchArticle(articleId: String): ArticleUi? =
        articleDao.findArticleById(articleId)?.toArticleUi(topicKey = "", isSaved = false)

    override suspend fun fetchArticleResult(articleId: String): Result<ArticleRequestResult, Throwable> =
        articleRequestManager.getArticle(articleId)

    fun notifyTopicUpdated(topicKey: String) {
        Logger.instance.debug("notifyTopicUpdated: TopicUpdated")
        // The event is posted through the same fire-and-forget main-thread launch as the other
        // events.
        launchNotification(AppEvent.TopicState.TopicSuccess(topicKey, false))
    }
}
