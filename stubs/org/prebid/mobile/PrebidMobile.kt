// Stands in for the Prebid Mobile SDK's settings (PrebidMobile, Host), under the names that the app calls.
package org.prebid.mobile

import android.content.Context

class Host private constructor(val url: String) {
    companion object {
        /** createCustomHost */
        @JvmStatic
        fun b(url: String): Host = Host(url)
    }
}

fun interface SdkInitializationListener {
    fun onInitializationComplete(successful: Boolean)
}

object PrebidMobile {
    var accountId: String = ""
        private set
    var host: Host? = null
        private set
    var statusEndpoint: String? = null
        private set
    var googleMobileAdsVersion: String? = null
        private set
    var timeoutMillis: Int = 2_000
        private set
    var shareGeoLocation: Boolean = true
        private set
    var storeUrl: String? = null
        private set

    @Volatile
    private var initialized = false

    /** setPrebidServerAccountId */
    @JvmStatic
    fun s(accountId: String) {
        this.accountId = accountId
    }

    /** setPrebidServerHost */
    @JvmStatic
    fun t(host: Host) {
        this.host = host
    }

    /** setCustomStatusEndpoint */
    @JvmStatic
    fun q(url: String) {
        statusEndpoint = url
    }

    /** initializeSdk: ready once an account and a server host are set. */
    @JvmStatic
    fun l(context: Context, listener: SdkInitializationListener?) {
        initialized = host != null && accountId.isNotEmpty()
        listener?.onInitializationComplete(initialized)
    }

    /** checkGoogleMobileAdsCompatibility */
    @JvmStatic
    fun a(version: String) {
        googleMobileAdsVersion = version
    }

    /** setTimeoutMillis */
    @JvmStatic
    fun v(timeoutMillis: Int) {
        this.timeoutMillis = timeoutMillis
    }

    /** setShareGeoLocation */
    @JvmStatic
    fun u(share: Boolean) {
        shareGeoLocation = share
    }

    /** the app's store link */
    @JvmStatic
    fun r(url: String) {
        storeUrl = url
    }

    /** isSdkInitialized */
    @JvmStatic
    fun m(): Boolean = initialized
}
