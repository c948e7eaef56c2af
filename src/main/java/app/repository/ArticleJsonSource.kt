/*
 * Supplies per-article JSON as nullable Gson objects, a batch request over article lists, and a
 * cache clear.
 */
package app.repository

import com.google.gson.JsonObject
import com.jaltevio.domain.model.ArticleUi

interface ArticleJsonSource {
    suspend fun getMentisDataByArticleId(articleId: String): JsonObject?
    suspend fun clearCache()
    suspend fun requestMantisData(articleIdList: List<ArticleUi>)
}
