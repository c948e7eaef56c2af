package advert2

import advert.AdvertData
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The leaderboard banner at the foot of an article; the ad SDK draws into it (no SDK here, so it stays empty). */
@Composable
fun StickyBannerAdvert(advertData: AdvertData, isSticky: Boolean) {
    Box(Modifier.fillMaxWidth())
}
