/*
 * Exposes PodcastContentDbo.duration as a mutable Int property reference on PodcastContentDbo
 * receivers.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastDurationProperty : MutablePropertyReference1Impl(
    PodcastContentDbo::class.java,
    "duration",
    "getDuration()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as PodcastContentDbo).duration

    /**
     * Any Number is accepted and truncated, so 12.9 stores 12. A Long keeps only its low 32 bits.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PodcastContentDbo).duration = (value as Number).toInt()
    }
}
