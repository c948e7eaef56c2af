/*
 * Property reference object for FactboxContentDbo.isCommercial; its signature names the getter
 * isCommercial() because a Boolean property starting with "is" keeps that name.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxIsCommercialProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "isCommercial",
    "isCommercial()Z",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).isCommercial

    /**
     * Unboxes to Boolean, so a null or non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).isCommercial = value as Boolean
    }

}
