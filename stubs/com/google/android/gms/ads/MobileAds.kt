// Stands in for the Google Mobile Ads SDK's entry point: the SDK version that ad partners check.
package com.google.android.gms.ads

class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {
    override fun toString() = "$majorVersion.$minorVersion.$microVersion"
}

object MobileAds {
    private val version = VersionInfo(23, 6, 0)

    @JvmStatic
    fun getVersion(): VersionInfo = version
}
