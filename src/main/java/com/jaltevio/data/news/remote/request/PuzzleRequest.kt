/*
 * Fetches puzzles from a given endpoint and stores them locally, returning a Result instead of
 * throwing. The network call is retried on exceptions, a 4xx becomes HttpClientError, and a 304
 * succeeds without writing. Any other response with a body is mapped by TopicMapper and saved
 * through TopicDao under the caller's puzzle key.
 */
package com.jaltevio.data.news.remote.request

import result.Failure
import result.Result
import result.Success
import com.jaltevio.data.news.remote.NewsApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import logging.Logger
import dao.TopicDao
import java.io.IOException
import mapping.TopicMapper

class PuzzleRequest(
    private val remoteService: NewsApi,
    private val topicDao: TopicDao
) {

    class HttpClientError(val code: Int) : IOException()

    data class Input(
        val endpointUrl: String,
        val puzzleTopicKey: String
    )

    suspend fun execute(input: Input): Result<Unit, Throwable> {
        /**
         * Used only in the 304 log and the null-response message; the saved key and the null-body
         * message use input.puzzleTopicKey.
         */
        val topicKey = "puzzle"
        // Only the network call is guarded; the request is retried up to two times.
        val fetched = try {
            flow {
                emit(remoteService.getPuzzles(input.endpointUrl))
            }.retry(2).first()
        } catch (e: Throwable) {
            return Failure(e)
        }
        return fetched?.let { response ->
            when (response.code()) {
                in 400..499 ->
                    Failure(HttpClientError(response.code()))
                304 -> {
                    Logger.instance.info("No updates (code 304) for topic: $topicKey")
                    Success(Unit)
                }
                else -> {
                    response.body()?.let { topicDto ->
                        val puzzleTopicDbo =
                            TopicMapper.toPuzzleTopicDbo(topicDto)
                        // The mapped object's key is set to the caller's key before saving.
                        puzzleTopicDbo.key = input.puzzleTopicKey
                        topicDao.savePuzzle(puzzleTopicDbo)
                        Success(Unit)
                    } ?: Failure(IOException("Null response body for: ${input.puzzleTopicKey}"))
                }
            }
        } ?: Failure(IOException("Null response for: $topicKey"))
    }
}
