/*
 * Exposes ContentDbo's podcastContentDbo as a mutable property reference; a receiver that is not a
 * ContentDbo makes get or set throw, while a null value clears it.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "podcastContentDbo",
    "getPodcastContentDbo()Lcom/jaltevio/data/news/db/content/PodcastContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).podcastContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).podcastContentDbo = value as PodcastContentDbo?
    }
}
