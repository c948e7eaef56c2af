package com.jaltevio.data.news.remote.model.content

/**
 * A gallery content item.
 *
 * @param data of the content. Use it to explore its content
 * @param included a list of all the gallery images
 * @param type the content type, [ArticleContentDto.Type.Gallery] by default
 */
internal data class ContentGalleryDto(
    val data: Data,
    val included: List<ContentImageDto>,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Gallery,
) : ArticleContentDto, LeadMediaContentDto {

    override fun isValid(): Boolean = true

    override val largeImageUrl: String
        get() = data.attributes.leadMedia?.url ?: ""

    override val leadMediaImageTemplateUrl: String
        get() = data.attributes.leadMedia?.leadMediaImageTemplateUrl ?: ""

    override val smallImageUrl: String
        get() = data.attributes.leadMedia?.thumbnailUrl ?: ""

    data class Data(
        val type: String,
        val id: Long?,
        val attributes: Attributes,
    )

    data class Attributes(
        val title: String?,
        val leadMedia: ContentImageDto?,
    )
}
