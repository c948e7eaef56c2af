/*
 * Read-only reference to FactboxContentDbo.parent: it extends PropertyReference1Impl and defines
 * only get, which returns the RealmResults held in that property.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.PropertyReference1Impl

internal object FactboxParentProperty : PropertyReference1Impl(
    FactboxContentDbo::class.java,
    "parent",
    "getParent()Lio/realm/kotlin/query/RealmResults;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).parent

}
