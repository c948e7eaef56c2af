/*
 * Property reference named id whose get and set read and write ArticleDbo.articleId; set casts to
 * non-null String, so null fails.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object IdProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).articleId

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).articleId = value as String
    }
}
