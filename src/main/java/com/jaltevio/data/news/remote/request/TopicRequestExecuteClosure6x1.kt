package com.jaltevio.data.news.remote.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Requests every input in parallel on the request's IO dispatcher and pairs each response with its input.
 */
internal class TopicRequestExecuteClosure6x1(
    private val inputs: List<TopicRequest.Input>,
    private val request: TopicRequest
) : suspend (CoroutineScope) -> List<TopicRequest.TopicInputResponse> {

    override suspend fun invoke(scope: CoroutineScope): List<TopicRequest.TopicInputResponse> {
        val responses = inputs.map {
            scope.async(request.ioDispatcher, block = TopicRequestExecuteDeferredResultsClosure6x1x1x1(request, it))
        }.awaitAll()

        return responses.zip(inputs) { response, input -> TopicRequest.TopicInputResponse(response, input) }
    }
}
