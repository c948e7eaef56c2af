/*
 * Article content that also exposes its lead-media image URLs as non-null strings.
 */
package com.jaltevio.data.news.remote.model.content

interface LeadMediaContentDto : ArticleContentDto {
    val leadMediaImageTemplateUrl: String
    val smallImageUrl: String
    val largeImageUrl: String
}
