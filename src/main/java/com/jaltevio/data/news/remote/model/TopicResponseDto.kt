package com.jaltevio.data.news.remote.model

internal data class TopicResponseDto(
    val data: Data,
    val included: List<ArticleResponseDto>?
) {
    internal data class Data(
        val type: String?,
        val attributes: Attributes?
    ) {
        internal data class Attributes(
            val timestamp: Long
        )
    }
}
