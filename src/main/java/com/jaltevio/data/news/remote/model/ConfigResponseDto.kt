/*
 * Models a configuration payload as immutable data classes nested inside the response type, so
 * each group owns its topics and each topic owns its icons and ad settings; equality and copying
 * come from the generated data-class members.
 */
package com.jaltevio.data.news.remote.model

data class ConfigResponseDto (
    val platform: String,
    val publicationId: Int,
    val fontFiles: FontFiles,
    val urls: Urls,
    val screenSizes: List<ScreenSize>,
    val topicsOrder: List<TopicsOrder>,
    val topicGroups: List<GroupInfo>
) {

    data class FontFiles (
        val ios: String,
        val android: String
    )

    data class Urls (
        val articleApi: String,
        val listApi: String
    )

    data class ScreenSize (
        val width: Int,
        val height: Int
    )

    /**
     * Each entry pairs two plain string keys; nothing here checks that they match a GroupInfo key
     * or a TopicDto key.
     */
    data class TopicsOrder (
        val topicGroupKey: String,
        val topicKey: String
    )

    data class GroupInfo (
        val key: String,
        val name: String,
        val topics: List<TopicDto>
    ) {

        data class TopicDto (
            val key: String,
            val name: String,
            val type: String,
            val default: Boolean,
            val mandatory: Boolean,
            val deprecated: Boolean,
            val count: Int,
            val icons: Icons,
            val ads: Ads,
            val url: String,
            val subscriptionRequired: Boolean?
        ) {

            data class Icons (
                val ios: String,
                val android: String
            )

            /**
             * Both IDs are nullable, so a topic can carry an Ads object with neither ID set.
             */
            data class Ads (
                val adId: String?,
                val videoAdId: String?
            )
        }
    }
}
