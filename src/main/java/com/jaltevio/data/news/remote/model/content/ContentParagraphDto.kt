/*
 * Models a paragraph block of article text, exposing its body from the nested attributes.
 */
package com.jaltevio.data.news.remote.model.content

data class ContentParagraphDto(
    val data: Data,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Paragraph
) : ArticleContentDto {

    val body get() = data.attributes.body

    /**
     * Always valid, so a paragraph with a null body still passes.
     */
    override fun isValid(): Boolean = true

    data class Data(
        val type: String,
        val attributes: Attributes
    )
    data class Attributes(
        val body: String?
    )
}
