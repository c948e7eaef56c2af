/*
 * A reflective get/set handle on CommercialDbo.advertisingFeature, kept as one shared instance and
 * registered in CommercialDbo's property map under "advertisingFeature".
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class AdvertisingFeatureProperty private constructor() : MutablePropertyReference1Impl(CommercialDbo::class.java, "advertisingFeature", "getAdvertisingFeature()Lcom/jaltevio/data/news/db/config/CommercialDbo\$AdvertisingFeatureDbo;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as CommercialDbo
        // The nullable cast lets null through, so clearing reaches the setter's null branch; any
        // other value that is not an AdvertisingFeatureDbo throws here.
        internalDbo.advertisingFeature = value as CommercialDbo.AdvertisingFeatureDbo?
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as CommercialDbo
        return internalDbo.advertisingFeature
    }

    internal companion object {
        internal val instance = AdvertisingFeatureProperty()
    }
}
