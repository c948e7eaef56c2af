// Stands in for the Google Mobile Ads SDK's ad size.
package com.google.android.gms.ads

data class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
