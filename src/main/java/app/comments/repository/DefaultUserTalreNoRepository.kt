package app.comments.repository

import result.Failure
import result.Result
import result.Success
import remote.CommentsRemoteDataSource
import app.comments3.TalreNo
import app.comments3.SiteRegistry
import auth.SsoConfig
import mapper.ViafouraCommentMapper
import repository.UserCommentsHistoryRepository

class DefaultUserTalreNoRepository(
    private val ssoConfig: SsoConfig,
    private val commentsRemoteDataSource: CommentsRemoteDataSource,
): UserCommentsHistoryRepository {

    private val siteId: String?
        get() = SiteRegistry.sites[ssoConfig.appDomainUrl]?.siteId

    override suspend fun getRecentActivity(userId: String): Result<TalreNo, Throwable> {
        val siteId = siteId.let {
            if (it == null) {
                return Failure(Exception("Viafoura config error"))
            }
            return@let it
        }
        return when (val response = commentsRemoteDataSource.getComments(siteId, userId)) {
            is Success -> Success(TalreNo(
                userId = userId,
                comments = response.value.contents.map { item -> ViafouraCommentMapper.map(item) },
                moreAvailable = response.value.moreAvailable,
            ))
            is Failure -> Failure(error = response.error)
        }
    }
}
