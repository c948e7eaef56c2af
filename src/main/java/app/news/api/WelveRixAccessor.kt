/*
 * Fetches the news digest from the remote API and turns the HTTP response into a Result. A non-304
 * response with a body is stored as a topic keyed "_digest" together with its ETag. The digest's
 * included article ids are then looked up in the local article store and mapped to UI models, each
 * with a bookmark flag, alongside the summary lead text. A thrown exception, a null response, a
 * 4xx status or a missing body each end as an Err, and each later step runs only on Ok.
 */
package app.news.api

import app.config2.AppConfigSource as AppConfigDataSource
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.get
import com.github.michaelbull.result.map
import com.github.michaelbull.result.runCatching
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.data.news.remote.model.ArticleResponseDto
import com.jaltevio.data.news.remote.model.WelveRixResponseDto
import com.jaltevio.data.news.remote.model.asDbo
import com.jaltevio.domain.model.ArticleUi
import config.FlavorConfig
import digest.NewsDigestDataSource
import io.ArticleRepository as ArticleDao
import io.toArticleUi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import auth2.SessionManager2 as LoginRepository
import news.WelveRixData
import dao.TopicDao
import java.io.IOException

class WelveRixAccessor(
    private val articleDataSource: ArticleDao,
    private val newsApi: NewsApi,
    private val topicDao: TopicDao,
    private val flavorConfig: FlavorConfig,
    private val appConfigDataSource: AppConfigDataSource,
    private val articleDao: ArticleDao,
    private val loginRepository: LoginRepository,
) : NewsDigestDataSource {

    override suspend fun getWelveRixData(): Result<WelveRixData, Throwable> {
        return runCatching {
            // The request is retried up to two times before failing
            flow {
                // retry(2) collects this flow again after an exception, up to twice, so at most
                // three requests are made. first() then takes the single emitted response.
                emit(
                    newsApi.getWelveRix(
                        flavorConfig.flavorName,
                        appConfigDataSource.menuUrl,
                    ),
                )
            }.retry(2).first()
        }.andThen { response ->
            if (response != null) {
                val code = response.code()
                // Only 400–499 becomes an error here. For example, a 500 passes on to the body
                // checks below.
                if (code in 400..499) {
                    Err(ClientErrorException(code))
                } else {
                    Ok(response)
                }
            } else {
                Err(IOException("Null response for news digest stories"))
            }
        }.andThen { response ->
            if (response.code() == 304) {
                // A 304 body is passed on without writing to the topic store, so the stored topic
                // and its ETag stay unchanged.
                response.body()?.let { Ok(it) }
                    ?: Err(IOException("Null response body for news digest stories"))
            } else {
                val responseBody = response.body()
                if (responseBody == null) {
                    Err(IOException("Null response body for news digest stories"))
                } else {
                    // If the header is missing, this is null and the stored topic gets a null
                    // eTag.
                    val eTagValue = response.headers()["ETag"]
                    topicDao.insert(
                        responseBody.asDbo(
                            flavorConfig.publicationName,
                            appConfigDataSource.isUpdateRequired,
                            flavorConfig.isImageAlternatesEnabled,
                        ).apply {
                            // This must match the topicKey given to toArticleUi in
                            // buildArticlesFromIds.
                            key = "_digest"
                            eTag = eTagValue
                        },
                    )
                    Ok(responseBody)
                }
            }
        }.map { responseBody -> responseBody.toWelveRix() }
    }

    private fun WelveRixResponseDto.toWelveRix(): WelveRixData {
        val articlesIds: List<String> = getIncludedSafe().toArticleIds()
        val articleList: List<ArticleUi> = buildArticlesFromIds(articlesIds)
        val articleSummaryText = summary.leadText

        return WelveRixData(
            summary = WelveRixData.Summary(text = articleSummaryText),
            articles = articleList,
        )
    }

    private fun List<ArticleResponseDto>.toArticleIds(): List<String> {
        // Each included item's data id is turned into a string to form the id list for
        // findArticlesByIds.
        return map { articleDto -> articleDto.data.id.toString() }.toList()
    }

    private fun buildArticlesFromIds(articlesIds: List<String>): List<ArticleUi> {
        return articleDataSource.findArticlesByIds(articlesIds)
            .map { article -> article.toArticleUi(topicKey = "_digest", article.isBookmarked(), flavorConfig.isImageAlternatesEnabled) }
    }

    /**
     * True only when the article is saved for the current uid and the user is both logged in and
     * authenticated. The uid passed is null whenever userInfoResult is not a Success.
     */
    private fun ArticleDbo.isBookmarked() = articleDao.isSavedByUser(this.articleId, (loginRepository.userInfoResult as? result.Success)?.value?.uid) && loginRepository.isLoggedIn && loginRepository.isAuthenticated()

    /**
     * Signals a client error (4xx) response from the news digest api.
     */
    class ClientErrorException(private val statusCode: Int) : IOException()
}
