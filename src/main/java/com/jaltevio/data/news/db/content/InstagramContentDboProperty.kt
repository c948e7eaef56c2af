/*
 * Exposes ContentDbo's instagramContentDbo through generic get and set; each casts the receiver to
 * ContentDbo, and set takes an InstagramContentDbo or null.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object InstagramContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "instagramContentDbo",
    "getInstagramContentDbo()Lcom/jaltevio/data/news/db/content/InstagramContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).instagramContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).instagramContentDbo = value as InstagramContentDbo?
    }
}
