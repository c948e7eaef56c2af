/*
 * Mutable property reference to ContentDbo's paragraphContentDbo; get returns the field and set
 * replaces it, with null allowed, after casting the receiver to ContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ParagraphContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "paragraphContentDbo",
    "getParagraphContentDbo()Lcom/jaltevio/data/news/db/content/ParagraphContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).paragraphContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).paragraphContentDbo = value as ParagraphContentDbo?
    }
}
