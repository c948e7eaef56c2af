/*
 * A single shared reflective handle on ConfigTopicDbo.groupName, reading and writing the property
 * after casting the untyped receiver to ConfigTopicDbo.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class GroupNameProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "groupName", "getGroupName()Ljava/lang/String;", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // Only a non-null String passes the cast; null or any other type throws before the write.
        internalDbo.groupName = value as String
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.groupName
    }

    internal companion object {
        internal val instance = GroupNameProperty()
    }
}
