/*
 * Mutable property reference for the nullable String homeSection of ArticleDbo; both get and set
 * cast their receiver to ArticleDbo before use.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HomeSectionProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "homeSection", "getHomeSection()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).homeSection

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).homeSection = value as String?
    }
}
