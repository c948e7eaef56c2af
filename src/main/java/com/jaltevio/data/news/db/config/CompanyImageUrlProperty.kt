/*
 * A reflective get/set handle on AdvertisingFeatureDbo.companyImageUrl, shared as a single
 * instance and registered in CommercialDbo's nested property map.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class CompanyImageUrlProperty private constructor() : MutablePropertyReference1Impl(CommercialDbo.AdvertisingFeatureDbo::class.java, "companyImageUrl", "getCompanyImageUrl()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as CommercialDbo.AdvertisingFeatureDbo
        // The nullable cast lets null through, but the property setter then throws
        // NullPointerException, so null cannot be stored this way.
        internalDbo.companyImageUrl = value as String?
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as CommercialDbo.AdvertisingFeatureDbo
        return internalDbo.companyImageUrl
    }

    internal companion object {
        internal val instance = CompanyImageUrlProperty()
    }
}
