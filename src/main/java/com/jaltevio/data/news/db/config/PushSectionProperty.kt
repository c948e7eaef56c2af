/*
 * A single shared reflective handle on ConfigTopicDbo.pushSection; get and set each cast the
 * untyped receiver to ConfigTopicDbo first.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class PushSectionProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "pushSection", "getPushSection()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // Only a non-null String passes the cast; null or any other type throws before the write.
        internalDbo.pushSection = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.pushSection
    }

    internal companion object {
        internal val instance = PushSectionProperty()
    }
}
