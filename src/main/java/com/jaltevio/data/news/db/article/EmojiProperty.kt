/*
 * Mutable property reference for the nullable String emoji field of ArticleDbo; get and set cast
 * the receiver to ArticleDbo first.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object EmojiProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "emoji", "getEmoji()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).emoji

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).emoji = value as String?
    }
}
