/*
 * Fetches news topics from NewsApi and saves them through TopicDao. The single-topic execute
 * returns early on 304, throws HttpClientError on 4xx and otherwise stores one topic with the
 * response's ETag. The list execute collects responses via TopicRequestExecuteClosure6x1, fails if
 * none came back or all codes are 400 or above, and saves the rest as one HomeConfigTopicsDbo
 * after removing articles repeated across topics.
 */
package com.jaltevio.data.news.remote.request

import app.config2.AppConfigSource
import com.jaltevio.data.news.db.config.HomeConfigTopicsDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.data.news.remote.model.TopicResponseDto
import dao.TopicDao
import config.FlavorConfig
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import io.realm.kotlin.ext.toRealmList
import mapper.toDbo
import timber.log.Timber
import result.Failure
import result.Result
import result.Success
import retrofit2.Response

const val HEADER_ETAG = "ETag"

class TopicRequest(
    internal val remoteService: NewsApi,
    private val topicDao: TopicDao,
    private val flavorConfig: FlavorConfig,
    private val appConfigDataSource: AppConfigSource,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * presentingCount, 40 by default, is how many articles the list execute keeps for this topic.
     */
    data class Input(
        val url: String,
        val topicKey: String,
        val eTag: String,
        val presentingCount: Int = 40
    ) {
        fun hasValidUrl() = url.isNotEmpty()
    }

    data class TopicInputResponse(
        val topicResponse: Response<TopicResponseDto>,
        val input: Input
    )

    class HttpClientError(val code: Int, val topicKey: String) : IOException()
    class HomeFeedHttpClientError(val codes: List<Int>) : IOException()

    suspend fun execute(input: Input) {
        val response = kotlin.runCatching {
            // retry(2) re-runs getTopic after an exception up to twice, so at most three calls are
            // made; the last failure is rethrown.
            flow {
                val res = remoteService.getTopic(input.eTag, input.url)
                emit(res)
            }.retry(2L).first()
        }.getOrThrow()

        if (response == null) throw IOException("Null response for: ${input.topicKey}")

        val httpCode = response.code()

        /**
         * Only 304 and 4xx are handled here; other codes such as 5xx fall through to the body
         * check.
         */
        when (httpCode) {
            304 -> {
                // Not modified
                Timber.d("No updates (code 304) for topic: ${input.topicKey}")
                return
            }
            in 400 until 500 -> {
                throw HttpClientError(httpCode, input.topicKey)
            }
        }

        /**
         * Retrofit gives no body for non-2xx codes, so a 5xx ends here with IOException and
         * nothing is stored.
         */
        val responseBody = response.body() ?: throw IOException("Null response body for: ${input.topicKey}")

        /**
         * May be null when the header is missing; it is stored as is.
         */
        val newETag = response.headers()["ETag"]

        topicDao.insert(
            responseBody.toDbo(
                flavorConfig.publicationName,
                appConfigDataSource.isUpdateRequired,
                flavorConfig.isImageAlternatesEnabled
            ).apply {
                key = input.topicKey
                eTag = newETag
            }
        )
    }

    suspend fun execute(inputs: List<Input>): Result<Unit, Throwable> {
        val responses = kotlin.runCatching {
            // Requests every topic within one coroutine scope
            coroutineScope(TopicRequestExecuteClosure6x1(inputs, this@TopicRequest))
        }.getOrElse { return Failure(it) }

        if (responses.isEmpty()) return Failure(IOException("Null home feed responses"))

        // Fails only if every topic failed: codes 404 and 500 fail the call, while 404 and 200 go
        // on.
        if (responses.all { it.topicResponse.code() >= 400 }) {
            return Failure(HomeFeedHttpClientError(responses.map { it.topicResponse.code() }))
        }

        val validResponses = responses.filter {
            val httpCode = it.topicResponse.code()
            // Skip topics that answered with a 4xx error
            return@filter httpCode !in 400 until 500
        }

        // Bodiless responses, such as 5xx, are dropped; each topic is paired with its
        // presentingCount.
        val topicsDbos = validResponses.mapNotNull { res ->
            val body = res.topicResponse.body() ?: return@mapNotNull null
            body.toDbo(
                flavorConfig.publicationName,
                appConfigDataSource.isUpdateRequired,
                flavorConfig.isImageAlternatesEnabled
            ).apply {
                key = res.input.topicKey
                // Here the saved eTag is the one sent in the request, not a response header.
                eTag = res.input.eTag
            } to res.input.presentingCount
        }

        val uniqueTopics = removeDuplicateArticlesAndTakeCount(topicsDbos)

        topicDao.insertHomeConfig(HomeConfigTopicsDbo(uniqueTopics))
        return Success(Unit)
    }

    // Drops articles already taken by an earlier topic, then keeps each topic's presenting count
    private fun removeDuplicateArticlesAndTakeCount(topicDbos: List<Pair<NewsTopicDbo, Int>>): List<NewsTopicDbo> {
        val uniqueArticles = mutableSetOf<String>()
        val uniqueTopics = mutableListOf<NewsTopicDbo>()
        topicDbos.forEach { (topicEntity, presentationCount) ->
            val articles = topicEntity.articles.filter { !uniqueArticles.contains(it.articleId) }.take(presentationCount)
            uniqueArticles.addAll(articles.map { it.articleId })
            val uniqueArticlesToReplace = articles.toRealmList()
            // The entity is modified in place before being returned.
            topicEntity.articles = uniqueArticlesToReplace
            uniqueTopics += topicEntity
        }
        return uniqueTopics
    }
}
