/*
 * Models a live event block of article content, which holds only a link.
 */
package com.jaltevio.data.news.remote.model.content

data class ContentLiveEventDto(
    val data: Data,
    override val type: ArticleContentDto.Type = ArticleContentDto.Type.LiveEvent
) : ArticleContentDto {

    /**
     * Valid only when the link URL is non-null and non-empty.
     */
    override fun isValid(): Boolean = !data.links.url.isNullOrEmpty()

    data class Data(
        val type: String,
        val links: Links
    )
    data class Links(
        val url: String?
    )
}
