/*
 * A single shared reflective handle on ConfigTopicDbo.orderIndex, whose getter returns the boxed
 * Long.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class OrderIndexProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "orderIndex", "getOrderIndex()J", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // Any Number is accepted and narrowed with toLong: an Int 3 becomes 3L, and a Double 2.9
        // becomes 2L; null throws on the cast.
        internalDbo.orderIndex = (value as Number).toLong()
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.orderIndex
    }

    internal companion object {
        internal val instance = OrderIndexProperty()
    }
}
