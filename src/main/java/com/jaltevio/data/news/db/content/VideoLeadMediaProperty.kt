/*
 * Mutable property reference to the leadMedia field of VideoContentDbo, which holds a ContentDbo;
 * both calls cast the receiver to VideoContentDbo, and set accepts null.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoLeadMediaProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "leadMedia",
    "getLeadMedia()Lcom/jaltevio/data/news/db/content/ContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as VideoContentDbo).leadMedia
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as VideoContentDbo).leadMedia = value as ContentDbo?
    }
}
