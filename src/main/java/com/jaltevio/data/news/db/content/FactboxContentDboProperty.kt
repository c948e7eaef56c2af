/*
 * Mutable property reference to ContentDbo's factboxContentDbo: get casts the receiver and reads
 * the field, and set casts both receiver and value before writing, with null allowed as a value.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "factboxContentDbo",
    "getFactboxContentDbo()Lcom/jaltevio/data/news/db/content/FactboxContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).factboxContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).factboxContentDbo = value as FactboxContentDbo?
    }
}
