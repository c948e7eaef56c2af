// Stands in for the Google Mobile Ads SDK's Ad Manager banner view: a request fills with a blank view of the first size asked, or gets no fill where a test says.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.CopyOnWriteArrayList

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSizes: List<AdSize> = emptyList()
        private set
    /** The size of the ad shown, once one has loaded. */
    var adSize: AdSize? = null
        private set
    var isPaused = false
        private set
    private var destroyed = false

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        requests += Request(adUnitId.orEmpty(), adSizes, request)
        Handler(Looper.getMainLooper()).postDelayed({
            if (destroyed) return@postDelayed
            val size = adSizes.firstOrNull()
            when {
                adUnitId.isNullOrEmpty() -> adListener?.onAdFailedToLoad(LoadAdError(1, "Invalid request: no ad unit id"))
                size == null -> adListener?.onAdFailedToLoad(LoadAdError(1, "Invalid request: no ad size"))
                noFill(adUnitId!!, request) -> adListener?.onAdFailedToLoad(LoadAdError(3, "No fill"))
                else -> {
                    val density = resources.displayMetrics.density
                    removeAllViews()
                    addView(View(context), LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
                    adSize = size
                    adListener?.onAdLoaded()
                }
            }
        }, answerDelayMillis)
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun destroy() {
        destroyed = true
        removeAllViews()
    }

    /** A request as the ad server got it. */
    data class Request(val adUnitId: String, val sizes: List<AdSize>, val request: AdManagerAdRequest)

    companion object {
        /** Which requests get no fill (by ad unit id and request); a test sets it, every other request fills. */
        @JvmStatic
        var noFill: (adUnitId: String, request: AdManagerAdRequest) -> Boolean = { _, _ -> false }

        /** How long the ad server takes to answer; a test sets it. */
        @JvmStatic
        var answerDelayMillis = 0L

        /** The requests made so far, in order. */
        @JvmStatic
        val requests: MutableList<Request> = CopyOnWriteArrayList()
    }
}
