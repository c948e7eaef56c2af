/*
 * Mutable property reference for the Boolean advertorial field of ArticleDbo; get and set cast the
 * receiver, and a null value fails the Boolean cast.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object AdvertorialProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "advertorial", "getAdvertorial()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).advertorial

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).advertorial = value as Boolean
    }
}
