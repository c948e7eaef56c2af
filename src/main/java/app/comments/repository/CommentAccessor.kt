/*
 * Serves comment counts for articles, checking a shared count cache keyed by article id before
 * calling the remote comments API. Bulk requests take a map from container id to article. Single
 * requests first resolve the article's container and then ask for its count. Both paths store
 * fetched counts, so later calls for the same article id can be answered without a network call.
 */
package app.comments.repository

import result.Failure
import result.Result
import result.Success
import android.net.Uri
import app.comments3.BulkCommentCountResponseItem
import app.comments3.SiteRegistry
import app.comments3.ViaFouraSiteInfo
import cache.ExpiringCache
import com.jaltevio.comments.data.remote.VfCommentsApiV4
import com.jaltevio.domain.model.ArticleUi
import repository.CommentRepository

class CommentAccessor(
    private val commentsApi: VfCommentsApiV4,
) : CommentRepository {

    private val countCache = ExpiringCache<Int>()

    /**
     * Builds the response from the cache alone, pairing each container id key with its article's
     * cached count; an entry absent from the cache becomes 0.
     */
    private fun toCountList(articleUisToContainerIdsMap: Map<String, ArticleUi>): List<BulkCommentCountResponseItem> {
        return articleUisToContainerIdsMap. entries . map { BulkCommentCountResponseItem(it.key, countCache.get(it.value.articleId) ?: 0) }
    }

    private fun allCountsCached(articleUis: Collection<ArticleUi>): Boolean {
        return articleUis.all {
            countCache.contains(it.articleId)
        }
    }

    override suspend fun getBulkCount(
        siteInfo: ViaFouraSiteInfo,
        articleUisToContainerIdsMap: Map<String, ArticleUi>,
        articleUrl: String
    ): List<BulkCommentCountResponseItem> {
        // Only a fully cached set skips the network; a single uncached article triggers a fetch
        // for every container id in the map.
        if (allCountsCached(articleUisToContainerIdsMap.values)) {
            return toCountList(articleUisToContainerIdsMap, )
        }
        // Returned items whose container id is not a key of the map are still returned but are not
        // cached.
        return commentsApi.getBulkCommentsCount(siteInfo.siteId, articleUisToContainerIdsMap.keys.toList())
            .map {
                BulkCommentCountResponseItem(
                    containerId = it.containerId,
                    commentCount = it.commentCount,
                )
            }.onEach { item ->
                articleUisToContainerIdsMap[item.containerId]
                    ?.articleId?.let { id -> countCache.put(id, item.commentCount) }
            }
    }

    override suspend fun getCount(articleId: String, articleUrl: String): Result<Int, Throwable> {
        // An unknown host returns a count of 0 before the cache is consulted.
        val siteInfo = SiteRegistry.sites[Uri.parse(articleUrl).host] ?: return Success(0)
        countCache.get(articleId)?.let {
            return Success(it)
        }

        val containerUuid = try {
            // The container key joins the publication and article ids, so publicationId p1 and
            // articleId 42 give p1-prod-42.
            commentsApi.getCommentsContainer(siteInfo.siteId, "${siteInfo.publicationId}-prod-${articleId}").content_container_uuid
        } catch (e: Throwable) {
            return Failure(e)
        }

        val commentCount = try {
            commentsApi.getCommentsCount(siteInfo.siteId, containerUuid).total
        } catch (e: Throwable) {
            return Failure(e)
        }
        // Only successful lookups reach the cache; an error thrown by either call returns a
        // Failure and leaves the cache unchanged.
        countCache.put(articleId, commentCount)

        return Success(commentCount)
    }

    override fun getSiteInfo(host: String): ViaFouraSiteInfo? {
        return SiteRegistry.sites[host]
    }
}
