/*
 * Holds one builder for subclasses to fill; build3 builds whatever the overridable getBuilder
 * returns.
 */
package ads.request

import com.google.android.gms.ads.admanager.AdManagerAdRequest

open class BaseAdRequest {
    private val builder = AdManagerAdRequest.Builder()

    open fun getBuilder(): AdManagerAdRequest.Builder {
        return builder
    }

    fun build3(): AdManagerAdRequest {
        return this.getBuilder().build()
    }
}
