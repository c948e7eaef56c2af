/*
 * A single shared reflective handle on ConfigTopicDbo.url; get and set cast the untyped receiver
 * to ConfigTopicDbo first.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class UrlProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "url", "getUrl()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // The cast requires a non-null String; anything else throws before the write.
        internalDbo.url = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.url
    }

    internal companion object {
        internal val instance = UrlProperty()
    }
}
