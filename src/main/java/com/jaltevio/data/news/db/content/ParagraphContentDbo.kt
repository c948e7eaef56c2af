/*
 * Stores a paragraph's text as a Realm object that ContentDbo items reference through
 * paragraphContentDbo.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class ParagraphContentDbo() : RealmObject {
    /**
     * Each new instance generates its own BsonObjectId key.
     */
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()

    var body: String = ""

    // Content items that link to this paragraph through their paragraphContentDbo field
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::paragraphContentDbo)

    /**
     * Convenience constructor that sets only body; the empty primary constructor stays for Realm.
     */
    constructor(body: String) : this() {
        this.body = body
    }
}
