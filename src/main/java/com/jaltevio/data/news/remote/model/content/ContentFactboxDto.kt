/*
 * Holds a factbox content block whose title, body, sponsorship fields and lead image all arrive as
 * nullable attributes.
 */
package com.jaltevio.data.news.remote.model.content

data class ContentFactboxDto(val data: Data, override val type: ArticleContentDto.Type = ArticleContentDto.Type.Factbox) : ArticleContentDto {
    /**
     * Always reports valid, so a factbox passes even when its title and body are null.
     */
    override fun isValid(): Boolean = true

    data class Data(val type: String, val id: Long?, val attributes: Attributes)
    data class Attributes(
        val title: String?,
        val body: String?,
        val commercial: Boolean?,
        val sponsorshipName: String?,
        val sponsorshipType: String?,
        val sponsorshipUrl: String?,
        val leadMedia: ContentImageDto?
    )
    data class Links(val screenshotUrl: String?)
}
