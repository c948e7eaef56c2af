/*
 * Mutable property reference for ArticleDbo.highlight, a nullable String; set takes null as a
 * valid value, and a non-ArticleDbo receiver fails the cast.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HighlightProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "highlight", "getHighlight()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).highlight

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).highlight = value as String?
    }
}
