/*
 * Maps each AdItem variant to a request class whose builder carries that variant's targeting, then
 * builds it into an AdManagerAdRequest; unmatched variants get an untargeted BaseAdRequest. Tag
 * normalization lives here so the article request classes can share it.
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ad.AdItem
import textutil.decodeValue
import java.util.Locale

fun normalizeTags(text: String): String {
    return text.normalizeString()
}

/**
 * Create typed AD request to populate view with it
 */
fun AdItem.toAdRequest(): AdManagerAdRequest {
    // MpuAd and BannerAd get the same article targeting, while LeaderBoardAd adds sticky-slot keys
    // on top of it.
    return when (this) {
        is AdItem.TeaserMpuAd -> HomeAdRequest(adSlotIndex, url).build3()
        is AdItem.MpuAd -> ArticleAdRequest(articleId, url, allTags, mantisData, adSlotIndex).build3()
        is AdItem.BannerAd -> ArticleAdRequestPlain(articleId, url, allTags, mantisData, adSlotIndex).build3()
        is AdItem.LeaderBoardAd -> StickyBannerAdRequest(articleId, url, allTags, mantisData, adSlotIndex).build3()
        is AdItem.FullScreenBannerAd -> InterstitialAdRequest(adSlotIndex).build3()
        is AdItem.CommentingMpuAd -> CommentsMpuAdRequest(adSlotIndex).build3()
        else -> BaseAdRequest().build3()
    }
}

// Decodes the tag string, then lower-cases it with the default locale
private fun String.normalizeString(): String {
    return decodeValue().lowercase(Locale.getDefault())
}
