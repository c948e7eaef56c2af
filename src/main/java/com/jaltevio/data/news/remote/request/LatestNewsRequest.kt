/*
 * Fetches the latest news for the selected topics and saves it locally, returning a Result instead
 * of throwing. execute sends the topic URLs, page size and date limit as JSON through NewsApi and
 * retries on exceptions. It then maps the status code: a 4xx fails, a 304 succeeds without
 * writing, and any other code needs a body, which TopicMapper converts and TopicDao saves under
 * the input's fixed key.
 */
package com.jaltevio.data.news.remote.request

import result.Failure
import result.Result
import result.Success
import app.config2.AppConfigSource as AppConfigDataSource
import mapping.TopicMapper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaltevio.data.news.remote.NewsApi
import com.jaltevio.domain.model.Topic
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import logging.Logger
import dao.TopicDao
import java.io.IOException
import config.FlavorConfig

private const val ARTICLES_PER_PAGE = 100
private const val DATE_LIMIT = 7

class LatestNewsRequest(
    private val remoteService: NewsApi,
    private val topicDao: TopicDao,
    private val flavorConfig: FlavorConfig,
    private val appConfigDataSource: AppConfigDataSource
) {

    /**
     * Keeps the status code and topic key so callers can tell a 4xx rejection apart from other
     * IOExceptions.
     */
    class HttpClientError(val code: Int, val topicKey: String) : IOException()

    data class Input(
        val endpointUrl: String,
        val selectedTopics: List<Topic>
    ) {
        /**
         * Declared in the class body, so it is the same for every Input and is left out of equals,
         * hashCode and copy.
         */
        val topicKey = "latestNewsTopic"
    }

    suspend fun execute(input: Input): Result<Unit, Throwable> {
        // Only the network call is guarded; the request is retried up to two times.
        val fetched = try {
            // The body is built inside the flow, so each retry attempt creates a fresh request
            // body.
            flow {
                emit(
                    remoteService.getLatestNews(
                        input.endpointUrl,
                        selectedTopicsToJson(input.selectedTopics)
                    )
                )
            }.retry(2).first()
        } catch (e: Throwable) {
            return Failure(e)
        }
        return fetched?.let { response ->
            when (response.code()) {
                in 400..499 ->
                    Failure(HttpClientError(response.code(), input.topicKey))
                304 -> {
                    Logger.instance.info("No updates (code 304) for topic: ${input.topicKey}")
                    Success(Unit)
                }
                else -> {
                    // Codes outside 400..499 and 304, 5xx included, land here; with a null body
                    // nothing is saved and a Failure is returned.
                    response.body()?.let { topicDto ->
                        topicDao.saveLatestNews(
                            TopicMapper.toLatestNewsTopicDbo(
                                topicDto,
                                flavorConfig.publicationName,
                                appConfigDataSource.isUpdateRequired,
                                flavorConfig.isImageAlternatesEnabled
                            ).apply {
                                key = input.topicKey
                            }
                        )
                        Success(Unit)
                    } ?: Failure(IOException("Null response body for: ${input.topicKey}"))
                }
            }
        } ?: Failure(IOException("Null response for: ${input.topicKey}"))
    }

    /**
     * With two topics whose URLs are a and b this yields
     * {"urls":["a","b"],"pageSize":100,"dateLimit":7}; an empty list still sends an empty urls
     * array.
     */
    private fun selectedTopicsToJson(selectedTopics: List<Topic>) =
        JsonObject().apply {
            add(
                "urls",
                JsonArray().apply {
                    selectedTopics.forEach { add(it.url) }
                }
            )
            addProperty("pageSize", ARTICLES_PER_PAGE)
            addProperty("dateLimit", DATE_LIMIT)
        }.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
}
