package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm model for Instagram content.
 */
open class InstagramContentDbo() : RealmObject {

    // id field
    @PrimaryKey
    var id: String = ""

    // html field
    var html: String = ""

    /**
     * [ContentDbo] objects that link to this one through their `instagramContentDbo` property.
     */
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::instagramContentDbo)

    /**
     * @param id
     * @param html
     */
    constructor(id: String, html: String) : this() {
        this.id = id
        this.html = html
    }
}
