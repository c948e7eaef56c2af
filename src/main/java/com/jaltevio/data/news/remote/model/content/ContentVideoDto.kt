/*
 * Video article content that also supplies lead-media image URLs. Each URL getter reads through
 * the attributes' optional lead media and falls back to an empty string, so callers always get a
 * non-null value.
 */
package com.jaltevio.data.news.remote.model.content

internal data class ContentVideoDto(
    val data: ContentVideoDto.Data,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Video,
) : ArticleContentDto, LeadMediaContentDto {

    data class Data(
        val type: String,
        val id: Long?,
        val attributes: Attributes,
        val links: Links?,
    )

    data class Links(
        val screenshotUrl: String?,
        val url: String?,
    )

    data class Attributes(
        val subType: String?,
        val videoId: String?,
        val duration: Int = 0,
        val brandSafety: String?,
        val title: String?,
        val leadMedia: ContentImageDto?,
        val caption: String?,
    )

    /**
     * Invalid only when both videoId and subType are null or empty, so a subType with a null
     * videoId still passes.
     */
    override fun isValid() =
        !(data.attributes.videoId.isNullOrEmpty() && data.attributes.subType.isNullOrEmpty())

    override val leadMediaImageTemplateUrl: String
        get() = data.attributes.leadMedia?.leadMediaImageTemplateUrl.orEmpty()

    override val smallImageUrl: String
        get() = data.attributes.leadMedia?.thumbnailUrl.orEmpty()

    /**
     * A null at any step of this chain yields an empty string.
     */
    override val largeImageUrl: String
        get() = data.attributes.leadMedia?.data?.links?.url.orEmpty()
}
