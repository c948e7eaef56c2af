/*
 * Mutable property reference for the nullable String url of ArticleDbo; get and set cast the
 * receiver to ArticleDbo.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object UrlProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "url", "getUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).url

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).url = value as String?
    }
}
