// Stands in for the Prebid Mobile SDK's banner parameters and signals, under the names that the app calls.
package org.prebid.mobile

class BannerParameters {
    var api: List<Signals.Api> = emptyList()
        private set

    /** setApi */
    fun b(api: List<Signals.Api>) {
        this.api = api
    }
}

class Signals {
    class Api private constructor(val value: Int) {
        companion object {
            /** MRAID_2 */
            @JvmField val g = Api(5)
            /** MRAID_3 */
            @JvmField val h = Api(6)
        }
    }
}
