/*
 * Property reference object for FactboxContentDbo.body that reads and writes the field by casting
 * the untyped receiver and value.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxBodyProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "body",
    "getBody()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).body

    /**
     * The cast is to a non-null String, so a null value throws before anything is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).body = value as String
    }

}
