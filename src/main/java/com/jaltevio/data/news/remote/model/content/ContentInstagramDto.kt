/*
 * Models an Instagram block of article content, read from the nested data attributes.
 */
package com.jaltevio.data.news.remote.model.content

data class ContentInstagramDto(
    val data: Data,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Instagram
) : ArticleContentDto {

    val instagramId get() = data.attributes.instagramId
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; it starts null until
     * set.
     */
    var instagramHtml: String? = null

    override fun isValid(): Boolean = !data.attributes.instagramId.isNullOrEmpty()

    data class Data(
        val type: String,
        val id: String?,
        val attributes: Attributes
    )
    data class Attributes(
        val instagramId: String?
    )
}
