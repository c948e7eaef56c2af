/*
 * Mutable property reference for ArticleDbo.teaserStyle, a nullable String; set accepts null, and
 * a receiver that is not an ArticleDbo fails the cast.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object TeaserStyleProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "teaserStyle", "getTeaserStyle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).teaserStyle

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).teaserStyle = value as String?
    }
}
