/*
 * Property reference object for FactboxContentDbo.sponsorshipUrl, which, like sponsorshipName,
 * accepts null through set.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxSponsorshipUrlProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "sponsorshipUrl",
    "getSponsorshipUrl()Ljava/lang/String;",
    0
) {
    /**
     * The receiver must be a FactboxContentDbo, or the cast throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).sponsorshipUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).sponsorshipUrl = value as String?
    }

}
