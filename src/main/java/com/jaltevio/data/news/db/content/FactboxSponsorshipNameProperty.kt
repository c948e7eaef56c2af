/*
 * Property reference object for the optional FactboxContentDbo.sponsorshipName; get reads it and
 * set assigns it after casting the receiver and the value.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxSponsorshipNameProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "sponsorshipName",
    "getSponsorshipName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).sponsorshipName

    /**
     * The cast is nullable, so null is accepted and stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).sponsorshipName = value as String?
    }

}
