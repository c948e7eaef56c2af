/*
 * Packages one topic fetch as a suspend function object that takes a coroutine scope, so it can be
 * passed around and run inside any coroutine.
 */
package com.jaltevio.data.news.remote.request

import com.jaltevio.data.news.remote.model.TopicResponseDto
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class TopicRequestExecuteDeferredResultsClosure6x1x1x1(
    private val request: TopicRequest,
    private val input: TopicRequest.Input
) : suspend (CoroutineScope) -> Response<TopicResponseDto> {
    override suspend fun invoke(scope: CoroutineScope): Response<TopicResponseDto> {
        // Hands the input's eTag and URL to the request's remote service and returns its Retrofit
        // Response unchanged, so the caller still sees status and headers.
        return request.remoteService.getTopic(input.eTag, input.url)
    }
}
