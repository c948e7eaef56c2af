/*
 * Property reference object for FactboxContentDbo.sponsorshipType, which, unlike sponsorshipName
 * and sponsorshipUrl, set treats as a non-null String.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxSponsorshipTypeProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "sponsorshipType",
    "getSponsorshipType()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).sponsorshipType

    /**
     * The cast is non-null, so passing null throws instead of assigning.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).sponsorshipType = value as String
    }

}
