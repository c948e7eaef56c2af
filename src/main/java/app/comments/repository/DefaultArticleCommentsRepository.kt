/*
 * Reads and changes one article's comments through the remote data source, using the comment site
 * found from the host of the article's URL. Every call needs the content container's uuid.
 * fetchConversation fetches and stores it, and container() reuses it, so the first post, fetch or
 * reaction fetches the container itself. Comments from fetches and posts are cached in a
 * concurrent map that getComment reads. Failures come back as Failure results, except in getThread
 * and fetchComments(uuid), which drop them.
 */
package app.comments.repository

import android.net.Uri
import app.comments.CommentsRemoteDataSource
import app.comments3.CommentSortOrder
import app.comments3.SiteRegistry
import app.comments3.VfComment
import app.comments3.VfCommentsBatch
import app.comments3.VfConversation
import app.comments3.VfConversationThread
import com.jaltevio.comments.data.model.ViafouraCommentsResponse
import com.jaltevio.comments.data.model.ViafouraPostCommentsRequestBody
import com.jaltevio.domain.model.ArticleUi
import java.util.concurrent.ConcurrentHashMap
import mapper.ViafouraCommentMapper
import result.Failure
import result.Result
import result.Success

class DefaultArticleCommentsRepository(
    override val article: ArticleUi,
    private val dataSource: CommentsRemoteDataSource,
) : ArticleCommentsRepository {

    /**
     * Uses onlineContentUrl, or shareUrl when it is null. A missing host gives an empty key, and
     * an unknown host leaves site null, which fetchConversation reports as a Failure.
     */
    private val site = SiteRegistry.sites[Uri.parse(article.onlineContentUrl ?: article.shareUrl).host.orEmpty()]
    private val sectionUuid = site?.siteId.orEmpty()
    /**
     * For publicationId "news" and article "123" this gives "news-prod-123"; it is sent only after
     * the site check passes.
     */
    private val containerId = "${site?.publicationId}-prod-${article.articleId}"
    /**
     * Keyed by contentUuid. Nothing in this class removes entries, so the cache lasts as long as
     * the repository.
     */
    private val loaded = ConcurrentHashMap<String, VfComment>()

    @Volatile
    private var containerUuid = ""

    override suspend fun fetchConversation(): Result<VfConversation, Throwable> {
        if (site == null) return Failure(IllegalStateException("No comments for ${article.articleId}"))
        return when (val result = dataSource.getCommentsContainer(sectionUuid, containerId)) {
            is Success -> {
                containerUuid = result.value.contentContainerUuid
                // A null expiry keeps the conversation open; otherwise it is closed once the
                // expiry is earlier than the current time.
                val expiry = result.value.container.settings.expiryTime
                Success(
                    VfConversation(
                        article, site.publicationId, sectionUuid, containerId, containerUuid,
                        isConversationClosed = expiry != null && expiry < System.currentTimeMillis(),
                        isLoadSuccess = true, lastUpdated = System.currentTimeMillis(),
                    ),
                )
            }
            is Failure -> result
        }
    }

    /**
     * Returns the stored uuid, or fetches the conversation to fill it. On success it reads the
     * field that fetchConversation has just set.
     */
    private suspend fun container(): Result<String, Throwable> =
        if (containerUuid.isNotEmpty()) Success(containerUuid)
        else when (val result = fetchConversation()) {
            is Success -> Success(containerUuid)
            is Failure -> result
        }

    /**
     * Mapping also caches each comment, so every listing fills getComment.
     */
    private fun ViafouraCommentsResponse.comments(): List<VfComment> =
        contents.map(ViafouraCommentMapper::map).onEach { loaded[it.contentUuid] = it }

    override suspend fun fetchComments(sortOrder: CommentSortOrder, pageSize: Int, beforeUuid: String?): Result<VfCommentsBatch, Throwable> {
        val uuid = when (val result = container()) {
            is Success -> result.value
            is Failure -> return result
        }
        // A null beforeUuid becomes an empty startingFrom, and the sort order's type string is the
        // sort option.
        return when (val result = dataSource.getComments(sectionUuid, uuid, pageSize, sortOrder.type, beforeUuid.orEmpty())) {
            is Success -> Success(VfCommentsBatch(uuid, false, result.value.moreAvailable, result.value.comments()))
            is Failure -> result
        }
    }

    /**
     * Looks in the cache first. On a miss it loads a page of newest comments, which caches them,
     * and looks again. It returns null if the fetch failed or the comment still isn't there.
     */
    override suspend fun fetchComments(uuid: String): VfComment? = getComment(uuid) ?: run {
        fetchComments(CommentSortOrder.Newest, 0)
        getComment(uuid)
    }

    override fun getComment(uuid: String): VfComment? = loaded[uuid]

    override suspend fun getThread(threadUuid: String, sortOrder: CommentSortOrder): VfConversationThread {
        val comments = when (val result = fetchComments(sortOrder, 0)) {
            is Success -> result.value.comments
            is Failure -> emptyList()
        }
        // Keeps the root comment, whose contentUuid is the thread id, and each comment whose
        // threadUuid names the thread. Only comments in the fetched page can appear, and a failed
        // fetch gives an empty thread.
        return VfConversationThread(thread = comments.filter { it.contentUuid == threadUuid || it.threadUuid == threadUuid })
    }

    override suspend fun postComment(text: String): Result<VfComment, Throwable> = post { uuid ->
        dataSource.postComment(sectionUuid, uuid, ViafouraPostCommentsRequestBody(text))
    }

    override suspend fun postReply(text: String, parentUuid: String): Result<VfComment, Throwable> = post { uuid ->
        dataSource.postReplay(sectionUuid, uuid, parentUuid, ViafouraPostCommentsRequestBody(text))
    }

    /**
     * Shared by postComment and postReply: resolve the container, send, then map the response and
     * cache the new comment so getComment finds it.
     */
    private suspend fun post(
        send: suspend (String) -> Result<com.jaltevio.comments.data.model.ViafouraPostCommentsResponse, Throwable>,
    ): Result<VfComment, Throwable> {
        val uuid = when (val result = container()) {
            is Success -> result.value
            is Failure -> return result
        }
        return when (val result = send(uuid)) {
            is Success -> Success(ViafouraCommentMapper.map(result.value).also { loaded[it.contentUuid] = it })
            is Failure -> result
        }
    }

    /**
     * Passes the container uuid to the reaction or report call; if the container lookup fails, its
     * failure is returned and the data source is not called.
     */
    private suspend fun act(call: suspend (String) -> Result<Unit, Throwable>): Result<Unit, Throwable> =
        when (val result = container()) {
            is Success -> call(result.value)
            is Failure -> result
        }

    override suspend fun like(uuid: String) = act { dataSource.likeComment(sectionUuid, it, uuid) }

    override suspend fun removeLike(uuid: String) = act { dataSource.deleteCommentLike(sectionUuid, it, uuid) }

    override suspend fun dislike(uuid: String) = act { dataSource.dislikeComment(sectionUuid, it, uuid) }

    override suspend fun removeDislike(uuid: String) = act { dataSource.deleteCommentDislike(sectionUuid, it, uuid) }

    override suspend fun report(uuid: String) = act { dataSource.flagComment(sectionUuid, it, uuid) }
}
