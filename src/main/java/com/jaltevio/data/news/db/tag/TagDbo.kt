/*
 * Realm record of a tag keyed by tagId, not id, with a name, a selection flag and an order index.
 */
package com.jaltevio.data.news.db.tag

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class TagDbo : RealmObject {
    var id: String = ""

    @PrimaryKey
    var tagId: String = ""

    var name: String = ""
    var isSelected: Boolean = false
    /**
     * Starts at -1.
     */
    var orderIndex: Long = -1L
}
