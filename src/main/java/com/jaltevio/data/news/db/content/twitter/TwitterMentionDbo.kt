package com.jaltevio.data.news.db.content.twitter

import io.realm.kotlin.types.EmbeddedRealmObject

// Realm's compiler plugin adds the companion schema, the object reference and the managed accessors.
public open class TwitterMentionDbo() : EmbeddedRealmObject {
    public var start: Int = 0

    public var end: Int = 0

    public var idStr: String = ""

    public var name: String = ""
}
