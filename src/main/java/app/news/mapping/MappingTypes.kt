/*
 * Function types for mapping article-metadata authors, search tags and commercials to database
 * objects; the commercial one must yield a CommercialDbo even for a null input.
 */
package app.news.mapping

import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.CommercialDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.remote.model.ArticleMetadataDto

typealias AuthorMapping = (ArticleMetadataDto.Author) -> AuthorDbo

typealias TagMapping = (ArticleMetadataDto.SearchTag) -> TagDbo

typealias CommercialMapping = (ArticleMetadataDto.Commercial?) -> CommercialDbo
