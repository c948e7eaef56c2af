/*
 * Exposes VideoContentDbo.duration as a mutable Int property reference on VideoContentDbo
 * receivers.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoDurationProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "duration",
    "getDuration()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).duration

    /**
     * Any Number is accepted and truncated, so 7.8 stores 7.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).duration = (value as Number).toInt()
    }
}
