/*
 * Models a podcast episode block that acts as both article content and lead media, reading from
 * nested attributes.
 */
package com.jaltevio.data.news.remote.model.content

data class ContentPodcastDto(
    val data: Data,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.Podcast
) : ArticleContentDto, LeadMediaContentDto {

    /**
     * Needs both a non-empty audio URL and a non-empty title; the other attributes may be missing.
     */
    override fun isValid(): Boolean =
        !data.attributes.podcastUrl.isNullOrEmpty() && !data.attributes.title.isNullOrEmpty()

    /**
     * A null episode image becomes an empty string, which the small and template URLs also return.
     */
    override val largeImageUrl: String get() = data.attributes.episodeImage ?: ""
    override val smallImageUrl: String get() = largeImageUrl
    override val leadMediaImageTemplateUrl: String get() = largeImageUrl

    data class Data(
        val type: String,
        val id: Long?,
        val attributes: Attributes
    )

    data class Attributes(
        val duration: Int,
        val category: String?,
        val title: String?,
        val description: String?,
        val podcastUrl: String?,
        val episodeImage: String?,
        val publishedDate: String?
    )
}
