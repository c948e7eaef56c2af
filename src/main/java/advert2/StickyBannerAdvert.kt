package advert2

import advert.AdvertData
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The leaderboard banner at the foot of an article: it loads the ad of [advertData]; a failed ad leaves it empty. */
@Composable
fun StickyBannerAdvert(advertData: AdvertData, isSticky: Boolean) {
    val slot = rememberAdvert(advertData)
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        slot.adView?.let { AdvertView(it) }
    }
}
