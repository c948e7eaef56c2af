/*
 * Gives ContentDbo.factboxContentDbo a reusable mutable property reference: get reads the field
 * and set assigns it, both first casting the untyped receiver.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ContentDboFactboxProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "factboxContentDbo",
    "getFactboxContentDbo()Lcom/jaltevio/data/news/db/content/FactboxContentDbo;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ContentDbo).factboxContentDbo

    /**
     * A null value passes the nullable cast and is stored as null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ContentDbo).factboxContentDbo = value as FactboxContentDbo?
    }

}
