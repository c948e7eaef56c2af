/*
 * A single shared reflective handle on ConfigTopicDbo.adId: get reads the property and set writes
 * it, and each first casts the untyped receiver to ConfigTopicDbo.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class AdIdProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "adId", "getAdId()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // A null or non-String value fails this cast before anything is written.
        internalDbo.adId = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.adId
    }

    internal companion object {
        internal val instance = AdIdProperty()
    }
}
