package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class LiveEventContentDbo() : RealmObject {
    @PrimaryKey
    var url: String = ""

    // Content items that link to this live event through their liveEventContentDbo field
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::liveEventContentDbo)

    constructor(url: String) : this() {
        this.url = url
    }
}
