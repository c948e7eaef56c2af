/*
 * Mutable property reference to ContentDbo's liveEventContentDbo, read by get and written by set,
 * which both cast the receiver to ContentDbo and accept null as a value.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object LiveEventContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "liveEventContentDbo",
    "getLiveEventContentDbo()Lcom/jaltevio/data/news/db/content/LiveEventContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).liveEventContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).liveEventContentDbo = value as LiveEventContentDbo?
    }
}
