/*
 * Mutable property reference for the nullable String volume field of ArticleDbo; get and set both
 * cast their receiver to ArticleDbo.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.MutablePropertyReference1Impl

object VolumeProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "volume", "getVolume()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).volume

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).volume = value as String?
    }
}
