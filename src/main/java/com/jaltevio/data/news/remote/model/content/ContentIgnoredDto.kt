package com.jaltevio.data.news.remote.model.content

/**
 * Ignored content item: a content type that is not shown.
 *
 * @param kind Name of the type on the API
 * @param type the content type, [ArticleContentDto.Type.Ignored] by default
 */
internal data class ContentIgnoredDto(
    val kind: String,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Ignored,
) : ArticleContentDto {

    override fun isValid(): Boolean = false

    // Any content of the same type counts as equal, regardless of kind
    override fun equals(other: Any?): Boolean =
        other is ArticleContentDto && other.type == type

    override fun hashCode(): Int = ContentIgnoredDto::class.hashCode()
}
