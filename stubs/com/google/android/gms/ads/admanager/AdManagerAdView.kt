// Stands in for the Google Mobile Ads SDK's Ad Manager banner view; with no ad server here every request has no fill.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSizes: List<AdSize> = emptyList()
        private set
    private var destroyed = false

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            if (adUnitId.isNullOrEmpty()) adListener?.onAdFailedToLoad(LoadAdError(1, "Invalid request: no ad unit id"))
            else adListener?.onAdFailedToLoad(LoadAdError(3, "No fill"))
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
        removeAllViews()
    }
}
