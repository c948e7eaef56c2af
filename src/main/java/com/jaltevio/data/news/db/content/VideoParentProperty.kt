/*
 * Read-only property references returning RealmResults: videoParent on ContentDbo and parent on
 * VideoContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.PropertyReference1Impl

internal object VideoParentProperty : PropertyReference1Impl(
    ContentDbo::class.java,
    "videoParent",
    "getVideoParent()Lio/realm/kotlin/query/RealmResults;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).videoParent
    }
}

/**
 * Unlike VideoParentProperty, the receiver here must be a VideoContentDbo, and no setter is
 * overridden.
 */
internal object VideoContentParentProperty : PropertyReference1Impl(VideoContentDbo::class.java, "parent", "getParent()Lio/realm/kotlin/query/RealmResults;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).parent
}
