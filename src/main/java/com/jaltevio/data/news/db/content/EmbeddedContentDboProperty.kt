/*
 * Exposes ContentDbo's embeddedContentDbo as a mutable property reference; get and set cast the
 * untyped receiver to ContentDbo, so any other receiver throws ClassCastException.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EmbeddedContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "embeddedContentDbo",
    "getEmbeddedContentDbo()Lcom/jaltevio/data/news/db/content/EmbeddedContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).embeddedContentDbo
    }

    /**
     * Null is accepted and clears the field.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).embeddedContentDbo = value as EmbeddedContentDbo?
    }
}
