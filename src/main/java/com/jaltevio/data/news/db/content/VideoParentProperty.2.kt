package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.PropertyReference1Impl

internal object VideoParentProperty : PropertyReference1Impl(VideoContentDbo::class.java, "parent", "getParent()Lio/realm/kotlin/query/RealmResults;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).parent
}
