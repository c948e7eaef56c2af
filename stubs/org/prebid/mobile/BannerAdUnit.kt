// Stands in for the Prebid Mobile SDK's banner ad unit, under the names that the app calls: with no Prebid server here, a demand request gets no bids.
package org.prebid.mobile

import com.google.android.gms.ads.AdSize
import org.prebid.mobile.api.data.AdUnitFormat
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList

fun interface OnCompleteListener {
    fun onComplete(resultCode: ResultCode)
}

enum class ResultCode { SUCCESS, NO_BIDS, INVALID_CONFIG_ID, PREBID_SERVER_ERROR }

class BannerAdUnit(val configId: String, width: Int, height: Int, val formats: EnumSet<AdUnitFormat>) {
    val sizes = mutableListOf(AdSize(width, height))
    var parameters: BannerParameters? = null
        private set
    var autoRefreshSeconds = 0
        private set
    var isRefreshing = false
        private set

    /** addAdditionalSize */
    fun k(width: Int, height: Int) {
        sizes += AdSize(width, height)
    }

    /** setBannerParameters */
    fun j(parameters: BannerParameters) {
        this.parameters = parameters
    }

    /** setAutoRefreshInterval */
    fun h(seconds: Int) {
        autoRefreshSeconds = seconds
    }

    /** fetchDemand: asks the Prebid server for bids on the ad request, then calls back. */
    fun e(adRequest: Any, listener: OnCompleteListener) {
        demandRequests += configId
        isRefreshing = autoRefreshSeconds > 0
        listener.onComplete(if (configId.isEmpty()) ResultCode.INVALID_CONFIG_ID else ResultCode.NO_BIDS)
    }

    /** stopAutoRefresh */
    fun i() {
        isRefreshing = false
    }

    /** resumeAutoRefresh */
    fun g() {
        isRefreshing = autoRefreshSeconds > 0
    }

    companion object {
        /** The config ids of the demand requests made so far, in order. */
        @JvmStatic
        val demandRequests: MutableList<String> = CopyOnWriteArrayList()
    }
}
