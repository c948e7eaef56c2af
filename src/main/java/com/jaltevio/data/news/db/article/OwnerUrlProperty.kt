/*
 * Mutable property reference for ArticleDbo.ownerUrl, a nullable String; set accepts null, and a
 * non-ArticleDbo receiver fails the cast.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object OwnerUrlProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "ownerUrl", "getOwnerUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).ownerUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).ownerUrl = value as String?
    }
}
