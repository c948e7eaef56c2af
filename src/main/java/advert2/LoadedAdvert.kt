package advert2

import ad.AdView
import advert.AdvertData
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.teaser.holder.AdvertEntryPoint
import locator.ServiceLocator
import result.Failure
import result.Success

/** A slot's ad: loading (no [adView], not [failed]), loaded into [adView], or failed to load. */
class AdvertSlot(val adView: AdView?, val failed: Boolean)

/** Loads the ad of [advertData] with the app's advert fetcher; the loaded ad is destroyed when the slot leaves. */
@Composable
fun rememberAdvert(advertData: AdvertData): AdvertSlot {
    val context = LocalContext.current
    val slot by produceState(AdvertSlot(null, false), advertData) {
        val fetcher = ServiceLocator.get(context, AdvertEntryPoint::class.java).advertFetcher()
        value = when (val result = fetcher.fetchAdvert(advertData)) {
            is Success -> AdvertSlot(result.value, false)
            is Failure -> AdvertSlot(null, true)
        }
    }
    slot.adView?.let { adView -> DisposableEffect(adView) { onDispose { adView.destroy() } } }
    return slot
}

/** Shows a loaded ad's view. */
@Composable
fun AdvertView(adView: AdView) {
    AndroidView(factory = { adView.view.apply { (parent as? ViewGroup)?.removeView(this) } })
}
