/*
 * Targets a comments MPU slot: slot 0 yields a slot name ending "-1" and index "9101", and slot 1
 * yields "-2" and "9102".
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest

class CommentsMpuAdRequest(adSlotIndex: Int) : BaseAdRequest() {
    private val builder: AdManagerAdRequest.Builder = super.getBuilder().apply {
        addCustomTargeting("slotName", "div-gpt-ad-app-comments-mpu-${(adSlotIndex + 1)}")
        addCustomTargeting("index", (adSlotIndex + 9101).toString())
    }

    override fun getBuilder(): AdManagerAdRequest.Builder {
        return builder;
    }
}
