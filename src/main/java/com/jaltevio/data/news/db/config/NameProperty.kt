/*
 * A single shared reflective handle on ConfigTopicDbo.name; both get and set cast the untyped
 * receiver to ConfigTopicDbo first.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class NameProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // The cast accepts only a non-null String; anything else throws before the property
        // changes.
        internalDbo.name = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.name
    }

    internal companion object {
        internal val instance = NameProperty()
    }
}
