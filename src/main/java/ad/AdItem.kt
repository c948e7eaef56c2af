/*
 * Defines a closed set of ad slot variants, and every variant carries an adSlotIndex. MPU, banner
 * and leaderboard ads also carry tags, an article id, a url and optional JsonObject mantisData.
 * Teaser MPUs add only a url, and commenting MPUs default their index to 0.
 */
package ad

import com.google.gson.JsonObject

sealed class AdItem {
    data class MpuAd(
        val allTags: String,
        val articleId: String,
        val url: String,
        val mantisData: JsonObject?,
        val adSlotIndex: Int
    ) : AdItem()

    data class TeaserMpuAd(
        val adSlotIndex: Int,
        val url: String
    ) : AdItem()

    data class BannerAd(
        val allTags: String,
        val articleId: String,
        val url: String,
        val mantisData: JsonObject?,
        val adSlotIndex: Int
    ) : AdItem()

    data class LeaderBoardAd(
        val allTags: String,
        val articleId: String,
        val url: String,
        val mantisData: JsonObject?,
        val adSlotIndex: Int
    ) : AdItem()

    data class FullScreenBannerAd(
        val adSlotIndex: Int
    ) : AdItem()

    data class CommentingMpuAd(
        val adSlotIndex: Int = 0
    ) : AdItem()
}
