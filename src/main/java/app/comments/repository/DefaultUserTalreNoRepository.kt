/*
 * Loads a user's recent comment activity for the site registered under the app's domain and
 * converts the remote result into a VfTalreNo of mapped comments. The site id is looked up in
 * SiteRegistry on each access. A domain without a registered site yields a Failure without any
 * remote call.
 */
package app.comments.repository

import result.Failure
import result.Result
import result.Success
import app.comments.CommentsRemoteDataSource
import app.comments3.VfTalreNo
import app.comments3.SiteRegistry
import auth.SsoConfig
import mapper.ViafouraCommentMapper
import repository.UserCommentsHistoryRepository

internal class DefaultUserTalreNoRepository(
    private val ssoConfig: SsoConfig,
    private val commentsRemoteDataSource: CommentsRemoteDataSource,
): UserCommentsHistoryRepository {

    private val siteId: String?
        get() = SiteRegistry.sites[ssoConfig.appDomainUrl]?.siteId

    override suspend fun getRecentActivity(userId: String): Result<VfTalreNo, Throwable> {
        val siteId = siteId.let {
            if (it == null) {
                return Failure(Exception("Viafoura config error"))
            }
            return@let it
        }
        // Failures from the data source are passed through with their original error.
        return when (val response = commentsRemoteDataSource.getUserRecentActivity(siteId, userId)) {
            is Success -> Success(VfTalreNo(
                userUuid = userId,
                comments = response.value.contents.map { item -> ViafouraCommentMapper.map(item) },
                moreAvailable = response.value.moreAvailable,
            ))
            is Failure -> Failure(error = response.error)
        }
    }
}
