/*
 * Mutable property reference for the Boolean isCommentingEnabled of ArticleDbo, using the
 * is-prefixed getter signature; null fails the Boolean cast in set.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object IsCommentingEnabledProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "isCommentingEnabled", "isCommentingEnabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).isCommentingEnabled

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).isCommentingEnabled = value as Boolean
    }
}
