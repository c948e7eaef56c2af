/*
 * Holds an embed content block, which counts as valid only with a usable label and link.
 */
package com.jaltevio.data.news.remote.model.content

import android.webkit.URLUtil

data class ContentEmbedDto(val data: Data, override val type: ArticleContentDto.Type = ArticleContentDto.Type.Embed) : ArticleContentDto {
    /**
     * The label must be non-null and non-empty, and the link URL must pass URLUtil's network-URL
     * check.
     */
    override fun isValid(): Boolean = data.attributes.label.isNullOrEmpty().not() && URLUtil.isNetworkUrl(data.links?.url)

    data class Data(val type: String, val id: Long?, val attributes: Attributes, val links: Links?)
    data class Attributes(val label: String?, val title: String?)
    data class Links(val url: String?)
}
