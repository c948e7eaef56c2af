/*
 * A single shared reflective handle on ConfigTopicDbo.videoAdId; both get and set cast the untyped
 * receiver to ConfigTopicDbo first.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class VideoAdIdProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "videoAdId", "getVideoAdId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // Only a non-null String passes the cast; null or another type throws before the property
        // is written.
        internalDbo.videoAdId = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.videoAdId
    }

    internal companion object {
        internal val instance = VideoAdIdProperty()
    }
}
