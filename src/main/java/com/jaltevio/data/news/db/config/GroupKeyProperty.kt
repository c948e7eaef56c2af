/*
 * A single shared reflective handle on ConfigTopicDbo.groupKey; get and set each cast the untyped
 * receiver to ConfigTopicDbo before touching the property.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class GroupKeyProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "groupKey", "getGroupKey()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // The cast requires a non-null String; null or any other type throws before the write.
        internalDbo.groupKey = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.groupKey
    }

    internal companion object {
        internal val instance = GroupKeyProperty()
    }
}
