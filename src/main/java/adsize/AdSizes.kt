/*
 * Maps an ad item to the sizes it requests: banner, 320 by 480 for full screen, or medium
 * rectangle for any other kind.
 */
package adsize

import ad.AdItem
import com.google.android.gms.ads.AdSize

fun AdItem.sizesFor(): List<AdSize> = when (this) {
    is AdItem.BannerAd, is AdItem.LeaderBoardAd -> listOf(AdSize.BANNER)
    is AdItem.FullScreenBannerAd -> listOf(AdSize(320, 480))
    else -> listOf(AdSize.MEDIUM_RECTANGLE)
}
