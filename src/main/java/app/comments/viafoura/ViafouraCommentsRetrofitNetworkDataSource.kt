/*
 * Implements the remote comments data source on top of a Retrofit-generated ViafouraCommentsApi,
 * turning each suspend API call into a Result. The API is built once, on first use, from a URL
 * string resource and an HTTP client that carries the authorization interceptor. Every public
 * method follows the same path: call the matching endpoint, wrap the response (or Unit) in
 * Success, and wrap any thrown error in Failure, so callers get errors as values rather than
 * exceptions. Only postComment, postReplay and getComments pass the error through toApiException
 * first; the other methods return the caught Throwable unchanged.
 */
package app.comments.viafoura

import android.content.Context
import theming.AppIdentity
import app.comments.CommentsRemoteDataSource
import app.network.RetrofitFactory
import com.jaltevio.comments.data.model.ViafouraCommentsResponse
import com.jaltevio.comments.data.model.ViafouraContentContainerResponse
import com.jaltevio.comments.data.model.ViafouraPostCommentsRequestBody
import com.jaltevio.comments.data.model.ViafouraPostCommentsResponse
import com.jaltevio.comments.data.remote.ViafouraCommentsApi
import result.Failure
import result.Result
import result.Success

class ViafouraCommentsRetrofitNetworkDataSource(
    private val context: Context,
    private val serviceFactory: RetrofitFactory,
    private val authorizationInterceptor: AuthorizationInterceptor
) : CommentsRemoteDataSource {
    /**
     * Built lazily, so the Retrofit service and its client are created when the first request runs
     * rather than when the data source is constructed; Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance.
     */
    private val api: ViafouraCommentsApi by lazy { createApi() }

    private fun createApi(): ViafouraCommentsApi {
        // The base client from createClient depends on whether the app is a debug build;
        // newBuilder keeps its settings and adds the authorization interceptor, so every request
        // made through api passes through it.
        return serviceFactory.createService(
            ViafouraCommentsApi::class.java,
            context.getString(com.solrodor.news.R.string.comments_api_url),
            false,
            serviceFactory
                .createClient(AppIdentity.isDebug(context))
                .newBuilder()
                .addInterceptor(authorizationInterceptor)
                .build()
        )
    }

    override suspend fun postComment(
        sectionUuid: String,
        contentContainerUuid: String,
        request: ViafouraPostCommentsRequestBody,
    ): Result<ViafouraPostCommentsResponse, Throwable> = try {
        // Any exception from the request lands in the catch block and is mapped with
        // toApiException, including the HTTP error Retrofit throws when a suspend call gets a
        // non-2xx response.
        Success(api.createComment(sectionUuid, contentContainerUuid, request))
    } catch (error: Throwable) {
        Failure(error.toApiException())
    }


    override suspend fun postReplay(
        sectionUuid: String,
        contentContainerUuid: String,
        commentUuid: String,
        request: ViafouraPostCommentsRequestBody
    ): Result<ViafouraPostCommentsResponse, Throwable> = try {
        Success(api.replayToComment(sectionUuid, contentContainerUuid, commentUuid, request))
    } catch (error: Throwable) {
        Failure(error.toApiException())
    }


    override suspend fun getUserRecentActivity(
        sectionUuid: String,
        userUuid: String,
        limit: Int
    ): Result<ViafouraCommentsResponse, Throwable> = try {
        Success(api.userRecentComments(sectionUuid, userUuid, limit))
    } catch (error: Throwable) {
        Failure(error)
    }

    override suspend fun deleteCommentDislike(
        sectionUuid: String,
        contentContainerUuid: String,
        commentUuid: String
    ): Result<Unit, Throwable> = try {
        api.deleteCommentDislike(sectionUuid, contentContainerUuid, commentUuid)
        // The endpoint's response is not used; reaching Success(Unit) only means the call returned
        // without throwing.
        Success(Unit)
    } catch (error: Throwable) {
        Failure(error)
    }

    override suspend fun deleteCommentLike(
        sectionUuid: String,
        contentContainerUuid: String,
        commentUuid: String
    ): Result<Unit, Throwable> = try {
        api.deleteCommentLike(sectionUuid, contentContainerUuid, commentUuid)
        Success(Unit)
    } catch (error: Throwable) {
        Failure(error)
    }

    override suspend fun dislikeComment(
        sectionUuid: String,
        contentContainerUuid: String,
        commentUuid: String
    ): Result<Unit, Throwable> = try {
        api.dislikeComment(sectionUuid, contentContainerUuid, commentUuid)
        Success(Unit)
    } catch (error: Throwable) {
        Failure(error)
    }

    override suspend fun flagComment(
        sectionUuid: String,
        contentContainerUuid: String,
        commentUuid: String
    ): Result<Unit, Throwable> = try {
        api.flagComment(sectionUuid, contentContainerUuid, commentUuid)
        Success(Unit)
    } catch (error: Throwable) {
        Failure(error)
    }

    override suspend fun getComments(
        sectionUuid: String,
        contentContainerUuid: String,
        limit: Int,
        sortOption: String,
        startingFrom: String
    ): Result<ViafouraCommentsResponse, Throwable> = try {
        // Named arguments tie each value to its API parameter. sortOption and startingFrom are
        // both strings, so swapping them by position would still compile.
        Success(
            api.getComments(
                sectionId = sectionUuid,
                contentContainerId = contentContainerUuid,
                limit = limit,
                sortOption = sortOption,
                startingFrom = startingFrom
            )
        )
    } catch (error: Throwable) {
        Failure(error.toApiException())
    }

    override suspend fun getCommentsContainer(
        sectionUuid: String,
        container: String
    ): Result<ViafouraContentContainerResponse, Throwable> = try {
        Success(api.getCommentsContainer(sectionUuid, container))
    } catch (error: Throwable) {
        Failure(error)
    }

    override suspend fun likeComment(
        sectionUuid: String,
        contentContainerUuid: String,
        commentUuid: String
    ): Result<Unit, Throwable> = try {
        api.likeComment(sectionUuid, contentContainerUuid, commentUuid)
        // Like the other reaction calls, this reports only success or failure and returns no
        // updated comment data.
        Success(Unit)
    } catch (error: Throwable) {
        Failure(error)
    }
}
