/*
 * Declares the remote calls of the comments service: reading a content container, listing comments
 * and a user's recent activity, posting comments and replies, liking and disliking, removing those
 * reactions, and flagging. Each call suspends and returns a Result with the response or the
 * Throwable, so callers branch on Success or Failure and don't need to catch exceptions.
 */
package app.comments

import com.jaltevio.comments.data.model.ViafouraCommentsResponse
import com.jaltevio.comments.data.model.ViafouraContentContainerResponse
import com.jaltevio.comments.data.model.ViafouraPostCommentsRequestBody
import com.jaltevio.comments.data.model.ViafouraPostCommentsResponse
import result.Result

interface CommentsRemoteDataSource {
    suspend fun postComment(sectionUuid: String, contentContainerUuid: String, request: ViafouraPostCommentsRequestBody): Result<ViafouraPostCommentsResponse, Throwable>
    /**
     * commentUuid is the parent comment the reply answers.
     */
    suspend fun postReplay(sectionUuid: String, contentContainerUuid: String, commentUuid: String, request: ViafouraPostCommentsRequestBody): Result<ViafouraPostCommentsResponse, Throwable>
    /**
     * limit defaults to 20 when the caller omits it.
     */
    suspend fun getUserRecentActivity(sectionUuid: String, userUuid: String, limit: Int = 20): Result<ViafouraCommentsResponse, Throwable>
    suspend fun deleteCommentDislike(sectionUuid: String, contentContainerUuid: String, commentUuid: String): Result<Unit, Throwable>
    suspend fun deleteCommentLike(sectionUuid: String, contentContainerUuid: String, commentUuid: String): Result<Unit, Throwable>
    suspend fun dislikeComment(sectionUuid: String, contentContainerUuid: String, commentUuid: String): Result<Unit, Throwable>
    suspend fun flagComment(sectionUuid: String, contentContainerUuid: String, commentUuid: String): Result<Unit, Throwable>
    /**
     * startingFrom is the paging cursor; the default repository passes the uuid to list before, or
     * an empty string.
     */
    suspend fun getComments(sectionUuid: String, contentContainerUuid: String, limit: Int, sortOption: String, startingFrom: String): Result<ViafouraCommentsResponse, Throwable>
    suspend fun getCommentsContainer(sectionUuid: String, container: String): Result<ViafouraContentContainerResponse, Throwable>
    suspend fun likeComment(sectionUuid: String, contentContainerUuid: String, commentUuid: String): Result<Unit, Throwable>
}
