/*
 * A reflective get/set handle on AdvertisingFeatureDbo.companyName, kept as one shared instance
 * and listed in the nested property map under "companyName".
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class CompanyNameProperty private constructor() : MutablePropertyReference1Impl(CommercialDbo.AdvertisingFeatureDbo::class.java, "companyName", "getCompanyName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as CommercialDbo.AdvertisingFeatureDbo
        // Null passes this cast, but the property setter rejects it with NullPointerException, so
        // no null value is ever stored.
        internalDbo.companyName = value as String?
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as CommercialDbo.AdvertisingFeatureDbo
        return internalDbo.companyName
    }

    internal companion object {
        internal val instance = CompanyNameProperty()
    }
}
