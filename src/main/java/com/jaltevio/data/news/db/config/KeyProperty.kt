/*
 * A single shared reflective handle on ConfigTopicDbo.key; get and set cast the untyped receiver
 * to ConfigTopicDbo first.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class KeyProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "key", "getKey()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // A null or non-String value throws on the cast, so nothing is written.
        internalDbo.key = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.key
    }

    internal companion object {
        internal val instance = KeyProperty()
    }
}
