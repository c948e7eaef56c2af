/*
 * Models a topic response: data whose type and attributes may be null, and an optional list of
 * included articles.
 */
package com.jaltevio.data.news.remote.model

data class TopicResponseDto(
    val data: Data,
    val included: List<ArticleResponseDto>?
) {
    data class Data(
        val type: String?,
        val attributes: Attributes?
    ) {
        data class Attributes(
            val timestamp: Long
        )
    }
}
