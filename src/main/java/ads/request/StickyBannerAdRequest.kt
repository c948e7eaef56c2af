/*
 * Extends the article targeting with a sticky bottom banner slot name and a fixed index.
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.gson.JsonObject

class StickyBannerAdRequest(articleId: String, url: String, tags: String, mantisJson: JsonObject?, adSlotIndex: Int) :
    ArticleAdRequest(articleId, url, tags, mantisJson, adSlotIndex) {
    private val builder: AdManagerAdRequest.Builder = super.getBuilder().apply {
        addCustomTargeting("slotName", "div-gpt-ad-sticky-bottom-banner")
        // The index is fixed at 9999 whatever adSlotIndex is, set after the inherited builder has
        // already added its offset index.
        addCustomTargeting("index", 9999.toString())
    }
    override fun getBuilder() = builder
}
