package repository

import app.comments3.BulkCommentCountResponseItem
import app.comments3.ViaFouraSiteInfo
import com.jaltevio.domain.model.ArticleUi
import result.Result

/** The comment counts of articles, from the comments service of their site. */
interface CommentRepository {
    /** The comments site of [host], if it has one. */
    fun getSiteInfo(host: String): ViaFouraSiteInfo?

    /** The comment counts of the articles, keyed by their comments container ids. */
    suspend fun getBulkCount(
        siteInfo: ViaFouraSiteInfo,
        articleUisToContainerIdsMap: Map<String, ArticleUi>,
        articleUrl: String
    ): List<BulkCommentCountResponseItem>

    suspend fun getCount(articleId: String, articleUrl: String): Result<Int, Throwable>
}
