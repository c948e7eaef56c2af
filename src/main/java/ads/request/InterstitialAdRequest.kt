/*
 * Targets the interstitial slot with a fixed slot name; the index is offset by 9998, so slot 0
 * sends "9998" and slot 1 sends "9999".
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest

class InterstitialAdRequest(adSlotIndex: Int) : BaseAdRequest() {
    private val builder: AdManagerAdRequest.Builder = super.getBuilder().apply {
        addCustomTargeting("slotName", "div-gpt-ad-oop-interstitial-slot")
        addCustomTargeting("index", (adSlotIndex + 9998).toString())
    }

    override fun getBuilder(): AdManagerAdRequest.Builder {
        return builder
    }
}
