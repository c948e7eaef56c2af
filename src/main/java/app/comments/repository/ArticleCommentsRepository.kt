/*
 * Declares one article's comment operations: loading the conversation, paging comments, reading
 * single comments and threads, posting, and reacting. getArticleId and fetchReplies have default
 * bodies that read the article and call getThread. Factory wraps a creation lambda, so each
 * article gets its own repository.
 */
package app.comments.repository

import app.comments3.CommentSortOrder
import app.comments3.VfComment
import app.comments3.VfCommentsBatch
import app.comments3.VfConversation
import app.comments3.VfConversationThread
import com.jaltevio.domain.model.ArticleUi
import result.Result

interface ArticleCommentsRepository {
    val article: ArticleUi

    fun getArticleId(): String = article.articleId

    suspend fun fetchConversation(): Result<VfConversation, Throwable>

    suspend fun fetchComments(sortOrder: CommentSortOrder, pageSize: Int, beforeUuid: String? = null): Result<VfCommentsBatch, Throwable>

    /**
     * This overload returns one comment or null rather than a Result.
     */
    suspend fun fetchComments(uuid: String): VfComment?

    fun getComment(uuid: String): VfComment?

    suspend fun getThread(threadUuid: String, sortOrder: CommentSortOrder): VfConversationThread

    suspend fun fetchReplies(threadUuid: String, sortOrder: CommentSortOrder): VfConversationThread = getThread(threadUuid, sortOrder)

    suspend fun postComment(text: String): Result<VfComment, Throwable>

    suspend fun postReply(text: String, parentUuid: String): Result<VfComment, Throwable>

    suspend fun like(uuid: String): Result<Unit, Throwable>

    suspend fun removeLike(uuid: String): Result<Unit, Throwable>

    suspend fun dislike(uuid: String): Result<Unit, Throwable>

    suspend fun removeDislike(uuid: String): Result<Unit, Throwable>

    suspend fun report(uuid: String): Result<Unit, Throwable>

    /**
     * The call uses invoke because a plain create(article) would resolve to this member function
     * and call itself.
     */
    class Factory(private val create: (ArticleUi) -> ArticleCommentsRepository) {
        fun create(article: ArticleUi): ArticleCommentsRepository = create.invoke(article)
    }
}
