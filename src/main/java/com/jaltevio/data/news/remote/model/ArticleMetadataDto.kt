/*
 * Holds article metadata as nested immutable-by-default data classes with no logic of their own: a
 * type, a numeric id, a required Attributes block and optional Links. Most nested values are
 * nullable, so readers must null-check before use.
 */
package com.jaltevio.data.news.remote.model

import com.jaltevio.data.news.remote.model.content.LeadMediaContentDto

data class ArticleMetadataDto(
    val type: String,
    val id: Long,
    val attributes: Attributes,
    val links: Links?
) {
    /**
     * Dates stay as unparsed strings. Several fields are var, so they can be reassigned after
     * construction, which changes equals and hashCode. The nine trailing fields default to null
     * and may be omitted.
     */
    data class Attributes(
        val createdDate: String,
        val publishedDate: String,
        val state: String?,
        var registrationWall: Boolean?,
        var subscriptionRequired: Boolean?,
        val advertorial: Boolean?,
        val sponsored: Boolean?,
        val subtype: String?,
        val exclude: Boolean?,
        val comments: Boolean?,
        val heading: String?,
        val socialHeadline: String?,
        val title: String?,
        val leadText: String?,
        val authors: List<Author>?,
        val tags: List<String>?,
        val leadMedia: LeadMediaContentDto?,
        val lastModifiedDate: String?,
        val checksum: String?,
        val searchTags: List<SearchTag>?,
        var articleStyle: String? = null,
        var megaphone: String? = null,
        var highlight: String? = null,
        var emoji: String? = null,
        var volume: String? = null,
        var channel: String? = null,
        var teaserStyle: String? = null,
        var primaryTag: String? = null,
        var commercial: Commercial? = null
    )

    /**
     * Every field is nullable, so an Author with all nulls is valid.
     */
    data class Author(
        val name: String?,
        val id: Long?,
        val type: String?,
        val imageUrl: String?,
        val jobTitle: String?,
        val url: String?,
        val twitterId: String?,
        val description: String?
    )

    data class Links(
        val offlineUrl: String?,
        val ownerUrl: String?,
        val url: String?
    )

    /**
     * Reaching companyName needs two null-safe steps, commercial?.advertisingFeature?.companyName.
     */
    data class Commercial(
        val advertisingFeature: AdvertisingFeature?
    )

    data class AdvertisingFeature(
        val companyName: String?,
        val companyImageUrl: String?
    )

    /**
     * tag_id is a non-null Int, while id is a separate nullable String.
     */
    data class SearchTag(
        val name: String?,
        val tag_id: Int,
        val id: String?
    )
}
