/*
 * A reflective handle on the Boolean ConfigTopicDbo.isSelected, registered under the name
 * "isSelected" with the getter signature isSelected()Z.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal class SelectedProperty private constructor() : MutablePropertyReference1Impl(ConfigTopicDbo::class.java, "isSelected", "isSelected()Z", 0) {
    override fun set(receiver: Any?, value: Any?) {
        val internalDbo = receiver as ConfigTopicDbo
        // A null or non-Boolean value throws on the cast.
        internalDbo.isSelected = value as Boolean
    }

    override fun get(receiver: Any?): Any? {
        val internalDbo = receiver as ConfigTopicDbo
        return internalDbo.isSelected
    }

    internal companion object {
        internal val instance = SelectedProperty()
    }
}
