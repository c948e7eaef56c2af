/*
 * Models a tweet payload as nested data holder classes. TweetDto wraps an id, a type and an
 * Attributes object. Attributes links to User, Entities, ExtendedEntities and Place, and media
 * entities lead on to Sizes and VideoInfo. Attributes can hold further TweetDto values through
 * quoted_status and retweet_status, so the tree can nest to any depth. Collections are typed as
 * maps keyed by Int, not lists, so readers look up entries by key.
 */
package com.jaltevio.data.news.remote.model.content

import androidx.annotation.Keep

/**
 * Data Transfer Object for Twitter
 */
@Keep
data class TweetDto(
    val id: String?,
    val type: String?,
    val attributes: Attributes?
) {
    /**
     * Every property is nullable and defaults to null except withheld_copyright, which defaults to
     * false, so Attributes() with no arguments is valid. Consumers must null-check each field,
     * including the nested quoted_status and retweet_status tweets.
     */
    @Keep
    data class Attributes(
        val contributors: String? = null,
        val coordinates: Map<Int, Double>? = null,
        val created_at: String? = null,
        val display_text_range: Map<Int, Int>? = null,
        val entities: Entities? = null,
        val extended_entities: ExtendedEntities? = null,
        val favorite_count: Int? = null,
        val favorited: Boolean? = null,
        val filter_level: String? = null,
        val full_text: String? = null,
        val geo: Any? = null,
        val id: Long? = null,
        val id_str: String? = null,
        val in_reply_to_screen_name: String? = null,
        val in_reply_to_status_id: Long? = null,
        val in_reply_to_status_id_str: String? = null,
        val in_reply_to_user_id: Long? = null,
        val in_reply_to_user_id_str: String? = null,
        val is_quote_status: Boolean? = null,
        val lang: String? = null,
        val place: Place? = null,
        val possibly_sensitive: Boolean? = null,
        val quoted_status_id: Long? = null,
        val quoted_status_id_str: String? = null,
        val quoted_status: TweetDto? = null,
        val relationId: String? = null,
        val retweet_count: Int? = null,
        val retweeted: Boolean? = null,
        val retweet_status: TweetDto? = null,
        val source: String? = null,
        val title: String? = null,
        val truncated: Boolean? = null,
        val tweetId: String? = null,
        val usageWarning: String? = null,
        val user: User? = null,
        val withheld_copyright: Boolean? = false,
        val withheld_in_countries: List<String>? = null,
        val withheld_scope: String? = null
    )

    /**
     * Every property is nullable and defaults to null except follow_request_sent, which defaults
     * to false. protected is written in backticks because it is a Kotlin modifier keyword.
     * withheld_in_countries is a Map<Int, String> here but a List<String> in Attributes, so code
     * reading both must handle each shape.
     */
    @Keep
    data class User(
        val contributors_enabled: Boolean? = null,
        val created_at: String? = null,
        val description: String? = null,
        val default_profile: Boolean? = null,
        val default_profile_image: Boolean? = null,
        val entities: UserEntities? = null,
        val favourites_count: Int? = null,
        val follow_request_sent: Boolean? = false,
        val followers_count: Int? = null,
        val following: Any? = null,
        val friends_count: Int? = null,
        val geo_enabled: Boolean? = null,
        val has_extended_profile: Boolean? = null,
        val id: Long? = null,
        val id_str: String? = null,
        val is_translation_enabled: Boolean? = null,
        val is_translator: Boolean? = null,
        val lang: String? = null,
        val listed_count: Int? = null,
        val name: String? = null,
        val notifications: Any? = null,
        val profile_background_color: String? = null,
        val profile_background_image_url: String? = null,
        val profile_background_image_url_https: String? = null,
        val profile_background_tile: Boolean? = null,
        val profile_banner_url: String? = null,
        val profile_image_url: String? = null,
        val profile_image_url_https: String? = null,
        val profile_link_color: String? = null,
        val profile_sidebar_border_color: String? = null,
        val profile_sidebar_fill_color: String? = null,
        val profile_text_color: String? = null,
        val profile_use_background_image: Boolean? = null,
        val `protected`: Boolean? = null,
        val screen_name: String? = null,
        val statuses_count: Int? = null,
        val time_zone: String? = null,
        val translator_type: String? = null,
        val url: String? = null,
        val utc_offset: Int? = null,
        val verified: Boolean? = null,
        val withheld_in_countries: Map<Int, String>? = null,
        val with: List<String>? = null
    )

    /**
     * Both fields share the UrlEntities wrapper, which holds a urls map of UrlEntity.
     */
    @Keep
    data class UserEntities(
        val url: UrlEntities? = null,
        val description: UrlEntities? = null
    ) {
        // UrlEntities is a plain class, not a data class, so the generated equals of UserEntities
        // compares these members by reference.
        class UrlEntities(
            val urls: Map<Int, UrlEntity>? = null
        )
    }
    /**
     * duration_millis has no default, so callers must always pass it explicitly, even as null.
     * Both maps default to empty rather than null.
     */
    @Keep
    data class VideoInfo(
        val aspect_ratio: Map<Int, Int> = emptyMap(),
        val duration_millis: Long?,
        val variants: Map<Int, Variant> = emptyMap()
    ) {

        /**
         * All three fields are non-null and have defaults, so Variant() can be built with no
         * arguments.
         */
        @Keep
        data class Variant(
            val bitrate: Long = 0,
            val content_type: String = "",
            val url: String = ""
        )
    }

    /**
     * This is a plain class, so equality is by reference, and the data class Entities that holds
     * these in maps inherits that behaviour.
     */
    @Keep
    class UserMentionsEntity(
        val indices: Map<Int, Int>,
        val id_str: String,
        val name: String
    )

    @Keep
    class Symbol(
        val indices: Map<Int, Int>,
        val text: String
    )

    /**
     * Only url is required to be non-null; the other three fields may be null but have no
     * defaults.
     */
    @Keep
    class UrlEntity(
        val url: String,
        val display_url: String?,
        val expanded_url: String?,
        val indices: Map<Int, Int>?
    )

    /**
     * None of the five maps has a default, so every argument must be supplied, even if it is null.
     */
    @Keep
    data class Entities(
        val hashtags: Map<Int, HashtagEntity>?,
        val media: Map<Int, MediaEntity>?,
        val symbols: Map<Int, Symbol>?,
        val urls: Map<Int, UrlEntity>?,
        val user_mentions: Map<Int, UserMentionsEntity>?
    )

    /**
     * Same five fields and types as Entities, with no defaults either.
     */
    @Keep
    data class ExtendedEntities(
        val hashtags: Map<Int, HashtagEntity>?,
        val media: Map<Int, MediaEntity>?,
        val symbols: Map<Int, Symbol>?,
        val urls: Map<Int, UrlEntity>?,
        val user_mentions: Map<Int, UserMentionsEntity>?
    )

    @Keep
    data class HashtagEntity(
        val indices: Map<Int, Int>,
        val text: String
    )

    /**
     * Only the source_status fields have defaults. The remaining fields must be passed, and the
     * ones without ? cannot be null.
     */
    @Keep
    data class MediaEntity(
        val display_url: String?,
        val expanded_url: String?,
        val id: Long,
        val id_str: String,
        val indices: Map<Int, Int>,
        val media_url: String,
        val media_url_https: String,
        val source_status_id: Long? = null,
        val source_status_id_str: String? = null,
        val sizes: Sizes,
        val type: String,
        val alt_text: String?,
        val url: String,
        val video_info: VideoInfo?
    )

    /**
     * All four sizes are required and non-null.
     */
    @Keep
    data class Sizes(
        val large: Size,
        val medium: Size,
        val small: Size,
        val thumb: Size
    )

    @Keep
    data class Size(
        val h: Int,
        val resize: String,
        val w: Int
    )

    /**
     * All ten fields are required and non-null, unlike the optional place field that refers to
     * this class.
     */
    @Keep
    data class Place(
        val attributes: AttributesX,
        val bounding_box: BoundingBox,
        val contained_within: ContainedWithin,
        val country: String,
        val country_code: String,
        val full_name: String,
        val id: String,
        val name: String,
        val place_type: String,
        val url: String
    )

    /**
     * Declares no properties, so its instances carry no data.
     */
    @Keep
    class ContainedWithin

    /**
     * Also declares no properties.
     */
    @Keep
    class AttributesX

    /**
     * coordinates nests maps three levels deep, ending in Double values.
     */
    @Keep
    data class BoundingBox(
        val coordinates: Map<Int, Map<Int, Map<Int, Double>>>,
        val type: String
    )
}
