/*
 * Realm record for embedded content given by a URL with an optional title and label. It is
 * reachable back from the content items that point to it.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class EmbeddedContentDbo() : RealmObject {
    /**
     * Each new object gets a fresh BsonObjectId, so two records with the same url are still
     * separate rows.
     */
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()

    var url: String = ""
    var title: String? = null
    var label: String? = null

    // Content items that link to this embed through their embeddedContentDbo field
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::embeddedContentDbo)

    constructor(url: String, title: String?, label: String?) : this() {
        this.url = url
        this.title = title
        this.label = label
    }
}
