package com.jaltevio.data.news.remote.model.content

/**
 * An image content item, with attributes and links.
 *
 * @param data of the content. Use it to explore its content
 * @param type the content type, [ArticleContentDto.Type.Image] by default
 */
data class ContentImageDto(
    val data: Data,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Image,
) : ArticleContentDto,
    LeadMediaContentDto {

    override fun isValid(): Boolean = !url.isNullOrEmpty()

    /**
     * The width of the image in pixels
     */
    val width: Int?
        get() = data.attributes.width

    /**
     * The url of the image, if any
     */
    val url: String?
        get() = data.links.url

    /**
     * The height of the image in pixels
     */
    val height: Int?
        get() = data.attributes.height

    /**
     * The caption of the image, if any
     */
    val caption: String?
        get() = data.attributes.caption

    /**
     * The url of the thumbnail image, if any
     */
    val thumbnailUrl: String?
        get() = data.links.thumbnailUrl

    /**
     * Information about the attribution of the image, trimmed.
     */
    val imageCredit: String?
        get() = data.attributes.imageCredit?.trim()

    override val largeImageUrl: String
        get() = url ?: ""

    override val smallImageUrl: String
        get() = thumbnailUrl ?: ""

    override val leadMediaImageTemplateUrl: String
        get() = data.links.templateUrl ?: ""

    data class Data(
        val type: String,
        val id: Long?,
        val attributes: Attributes,
        val links: Links,
    )

    data class Attributes(
        val width: Int?,
        val height: Int?,
        val caption: String?,
        val title: String?,
        val imageCredit: String?,
    )

    data class Links(
        val url: String?,
        val thumbnailUrl: String?,
        val templateUrl: String?,
    )
}
