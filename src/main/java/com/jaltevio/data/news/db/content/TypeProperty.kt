/*
 * Mutable property reference to ContentDbo's String type; set rejects null through its non-null
 * cast, while get returns the field as stored.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TypeProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "type",
    "getType()Ljava/lang/String;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).type
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).type = value as String
    }
}
