/*
 * Declares the v4 live comments endpoints for reading a container, its comments and a user's
 * recent comments, for posting comments and replies, and for adding or removing like, dislike and
 * flag marks or deleting a comment. Calls that act on one comment address it by section id,
 * content container id and comment id path segments. Each mark is added by a POST and removed by a
 * DELETE to the same URL. Every function is suspend, so Retrofit throws HttpException on a non-2xx
 * status instead of returning. Functions with no return type discard the response body.
 */
package com.jaltevio.comments.data.remote

import com.jaltevio.comments.data.model.ViafouraCommentsResponse
import com.jaltevio.comments.data.model.ViafouraContentContainerResponse
import com.jaltevio.comments.data.model.ViafouraPostCommentsRequestBody
import com.jaltevio.comments.data.model.ViafouraPostCommentsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ViafouraCommentsApi {

    /**
     * Retrofit keeps the fixed limit=0 and appends container_id after it, e.g.
     * /v4/livecomments/s1?limit=0&container_id=c1.
     */
    @GET("/v4/livecomments/{site_id}?limit=0")
    suspend fun getCommentsContainer(@Path("site_id") siteId: String, @Query("container_id") containerId: String):
            ViafouraContentContainerResponse

    /**
     * All three query parameters are non-null, so every request carries them, e.g. limit=20,
     * sorted_by=newest and starting_from=0 give
     * .../comments?limit=20&sorted_by=newest&starting_from=0.
     */
    @GET("/v4/livecomments/{section_id}/{content_container_id}/comments")
    suspend fun getComments(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Query("limit") limit: Int,
        @Query("sorted_by") sortOption: String,
        @Query("starting_from") startingFrom: String

    ): ViafouraCommentsResponse

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. It matches the other endpoints only when the base URL has no path.
     */
    @GET("v4/livecomments/{section_id}/{user_id}/recent")
    suspend fun userRecentComments(
        @Path("section_id") sectionId: String,
        @Path("user_id") userId: String,
        @Query("limit") limit: Int
    ): ViafouraCommentsResponse

    /**
     * The new comment is posted to the container's comments collection. The reply at
     * replayToComment uses the same body type but posts to the parent comment's URL.
     */
    @POST("/v4/livecomments/{section_id}/{content_container_id}/comments")
    suspend fun createComment(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Body request: ViafouraPostCommentsRequestBody
    ): ViafouraPostCommentsResponse

    @POST("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}")
    suspend fun replayToComment(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String,
        @Body request: ViafouraPostCommentsRequestBody
    ): ViafouraPostCommentsResponse

    /**
     * Returns Unit, so only the status matters, and a failure surfaces as a thrown exception.
     * deleteCommentLike removes the like with a DELETE to this same URL.
     */
    @POST("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}/like")
    suspend fun likeComment(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )

    @POST("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}/dislike")
    suspend fun dislikeComment(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )

    /**
     * deleteCommentFlag removes the flag with a DELETE to this same URL.
     */
    @POST("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}/flag")
    suspend fun flagComment(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )

    @DELETE("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}/like")
    suspend fun deleteCommentLike(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )

    @DELETE("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}/dislike")
    suspend fun deleteCommentDislike(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )

    @DELETE("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}/flag")
    suspend fun deleteCommentFlag(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )

    /**
     * Uses the same URL that replayToComment posts to, so the HTTP method alone decides between
     * replying and deleting.
     */
    @DELETE("/v4/livecomments/{section_id}/{content_container_id}/comments/{comment_id}")
    suspend fun deleteComment(
        @Path("section_id") sectionId: String,
        @Path("content_container_id") contentContainerId: String,
        @Path("comment_id") commentId: String
    )
}
