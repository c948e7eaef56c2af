/*
 * Adapts an AdManagerAdView to AdView, reporting ready from the constructor's preload flag and
 * loaded whenever the view has a parent.
 */
package app.advert

import ad.AdView
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdView

open class AdViewWrapper(private val adView: AdManagerAdView, private val preloadedSuccessful: Boolean) :
        AdView {

    override fun isReady(): Boolean =
        preloadedSuccessful

    override fun isLoaded(): Boolean =
        adView.parent != null

    /**
     * Starts true; pause and resume forward to the view only on a state change, so repeated calls
     * do nothing.
     */
    open var resumed = true

    override fun destroy() {
        adView.destroy()
    }

    override fun pause() {
        if (resumed) {
            adView.pause()
        }
        resumed = false
    }

    override fun resume() {
        if (!resumed) {
            adView.resume()
        }
        resumed = true
    }

    override val view: ViewGroup
        get() = adView
}
