/*
 * Loads one Ad Manager banner and suspends until it loads or fails. The listener is attached
 * before loadAd is called, so no load callback can arrive before the listener is in place.
 */
package strategy

import ad.AdView
import ads.request.toAdRequest
import adsize.sizesFor
import advert.AdvertData
import android.content.Context
import app.advert.AdLoadException
import app.advert.AdViewWrapper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.Failure
import result.Result
import result.Success
import kotlin.coroutines.resume

class DefaultAdvertStrategy(private val context: Context) : AdvertStrategy {
    /**
     * Ad views must be created and loaded on the main thread, so the whole fetch runs on
     * Dispatchers.Main.
     */
    override suspend fun fetchAdvert(advertData: AdvertData): Result<AdView, Throwable> = withContext(Dispatchers.Main) {
        val adView = AdManagerAdView(context).apply {
            adUnitId = advertData.adUnitId
            setAdSizes(*advertData.adType.sizesFor().toTypedArray())
        }
        suspendCancellableCoroutine { cont ->
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    if (cont.isActive) cont.resume(Success(AdViewWrapper(adView, true)))
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure still hands back the view, wrapped with false instead of true,
                    // inside an AdLoadException.
                    if (cont.isActive) cont.resume(Failure(AdLoadException(AdViewWrapper(adView, false))))
                }
            }
            // Cancelling the caller destroys the view, and the isActive checks above ignore any
            // callback that comes after that.
            cont.invokeOnCancellation { adView.destroy() }
            adView.loadAd(advertData.adType.toAdRequest())
        }
    }
}
