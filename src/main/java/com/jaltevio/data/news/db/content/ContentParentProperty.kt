/*
 * Exposes an image's contentParent as a read-only reference: it has get but no set, so callers can
 * look the value up but never assign it.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `contentParent` property of [ImageContentDbo].
 */
internal object ContentParentProperty : PropertyReference1Impl(ImageContentDbo::class.java, "contentParent", "getContentParent()Lio/realm/kotlin/query/RealmResults;", 0) {
    /**
     * The getter's descriptor declares a RealmResults result, so the value is a query result
     * collection rather than a single parent object.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).contentParent
}
