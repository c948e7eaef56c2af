package com.jaltevio.data.news.remote.model.content

internal interface LeadMediaContentDto : ArticleContentDto {
    val leadMediaImageTemplateUrl: String
    val smallImageUrl: String
    val largeImageUrl: String
}
