/*
 * Targets home-page teaser slots with the same 9000 index offset and hivis rule as article
 * requests, but always sends the mantis keys as unknown and sends no story tags or article id.
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest

class HomeAdRequest(adSlotIndex: Int, url: String) : BaseAdRequest() {
    private val builder: AdManagerAdRequest.Builder = super.getBuilder().apply {
        addCustomTargeting("platform", "app")
        addCustomTargeting("templ", "home,index")
        addCustomTargeting("index", (adSlotIndex + 9000).toString())
        if (adSlotIndex <= 2) {
            addCustomTargeting("hivis", "y")
        }

        // Mantis
        addCustomTargeting("mantis", "unknown")
        addCustomTargeting("mantis_context", "unknown")

        setContentUrl(url)
    }

    override fun getBuilder(): AdManagerAdRequest.Builder  {
        return builder
    }

}
