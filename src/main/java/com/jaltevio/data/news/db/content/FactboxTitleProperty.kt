/*
 * Property reference object for FactboxContentDbo.title, read by get and written by set.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxTitleProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "title",
    "getTitle()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).title

    /**
     * The cast is to a non-null String, so a null or non-String value throws before title changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).title = value as String
    }

}
