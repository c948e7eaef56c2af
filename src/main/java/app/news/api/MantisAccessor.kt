/*
 * Fetches per-article Mantis data from a remote API, caches it through MantisDao, and reads cached
 * entries back as JSON objects. requestMantisData checks a config flag, builds keys as
 * publicationId_articleId, calls the API and saves non-null results. getMentisDataByArticleId
 * looks up the same key format, so the two key builders must stay in sync.
 */
package app.news.api

import app.news.mapping.buildRequestBody
import app.news.mapping.toMantisDbos
import app.repository.AppConfig
import app.repository.ArticleJsonSource
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jaltevio.data.news.remote.MantisApi
import com.jaltevio.domain.model.ArticleUi
import config.FlavorConfig
import dao.MantisDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import logging.Logger

class MantisAccessor(
    private val remoteService: MantisApi,
    private val mantisDao: MantisDao,
    private val flavorConfig: FlavorConfig,
    private val configRepository: AppConfig,
    private val mantisUrl: String,
) : ArticleJsonSource {
    private suspend fun getMantisData(articleKeys: List<String>) {
        // retry(2) re-collects the flow, so the remote call runs up to three times before the
        // exception reaches requestMantisData.
        val mantisResponseDto = flow {
            emit(remoteService.getMantisRequestData(mantisUrl, flavorConfig.flavorKey, buildRequestBody(articleKeys)))
        }.retry(2).first()
        Logger.debug("Mantis Api called")
        // A null body skips saving, yet the "saved" message below is still logged.
        mantisResponseDto.body()
            ?.let { mantis ->
                val mantisData = mantis.result
                if (!mantisData.isJsonNull) {
                    mantisDao.saveAll(mantisData.toMantisDbos())
                }
            }
        Logger.debug("Mantis Api Data saved in realm")
    }

    /**
     * For example, publicationId "p1" and articleId "42" give "p1_42".
     */
    private fun buildArticleKeys(articles: List<ArticleUi>): List<String> =
        articles.map { "${flavorConfig.publicationId}_${it.articleId}" }

    override suspend fun getMentisDataByArticleId(articleId: String): JsonObject? = mantisDao
        .findByKey("${flavorConfig.publicationId}_$articleId")?.mantisData
        ?.takeUnless { it.isEmpty() }
        ?.let { JsonParser.parseString(it) as JsonObject }

    override suspend fun clearCache() {
        mantisDao.clearAll()
    }

    override suspend fun requestMantisData(articleIdList: List<ArticleUi>) {
        if (configRepository.isMantisAdsEnabled()) {
            // Any failure is logged and swallowed, so callers never see request errors.
            runCatching {
                getMantisData(buildArticleKeys(articleIdList))
            }.onFailure { Logger.error(it) }
        } else {
            Logger.debug("Mantis Ads not enabled")
        }
    }
}
