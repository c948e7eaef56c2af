/*
 * Exposes PodcastContentDbo.publishedDate as a mutable property reference typed as a Realm
 * RealmInstant on PodcastContentDbo receivers.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastPublishedDateProperty : MutablePropertyReference1Impl(
    PodcastContentDbo::class.java,
    "publishedDate",
    "getPublishedDate()Lio/realm/kotlin/types/RealmInstant;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as PodcastContentDbo).publishedDate

    /**
     * Only a non-null RealmInstant passes the cast; other types or null throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PodcastContentDbo).publishedDate = value as RealmInstant
    }
}
