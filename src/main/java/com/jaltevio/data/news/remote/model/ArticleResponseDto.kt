/*
 * Models an article response as its metadata plus an optional list of included content items, and
 * holds a shared IGNORED placeholder.
 */
package com.jaltevio.data.news.remote.model

import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import java.util.Collections

data class ArticleResponseDto(
    val data : ArticleMetadataDto,
    val included: List<ArticleContentDto>?
){
    companion object {
        /**
         * IGNORED has zero id, false for its one boolean attribute, all-null links and an empty
         * list rather than null for included, so callers can iterate its content without a null
         * check.
         */
        val IGNORED = ArticleResponseDto(
            ArticleMetadataDto(
                "",
                0,
                ArticleMetadataDto.Attributes(
                    "","","",null,null,null,null,null,null,false,null,null,null,null,null,null,null,null,null,null
                ),
                ArticleMetadataDto.Links(
                    null,null,null
                )
            ),
            Collections.emptyList()
        )
    }
}
