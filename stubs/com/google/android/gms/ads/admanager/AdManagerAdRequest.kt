// Stands in for the Google Mobile Ads SDK's Ad Manager request: targeting and content url.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>, val contentUrl: String?) {
    class Builder {
        private val targeting = LinkedHashMap<String, String>()
        private var contentUrl: String? = null

        fun addCustomTargeting(key: String, value: String) = apply { targeting[key] = value }
        fun setContentUrl(url: String) = apply { contentUrl = url }
        fun build() = AdManagerAdRequest(LinkedHashMap(targeting), contentUrl)
    }
}
