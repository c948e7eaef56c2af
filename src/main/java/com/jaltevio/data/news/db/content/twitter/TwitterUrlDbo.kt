/*
 * Embedded Realm record of a URL in a tweet, with its start and end positions.
 */
package com.jaltevio.data.news.db.content.twitter

import io.realm.kotlin.types.EmbeddedRealmObject

open class TwitterUrlDbo : EmbeddedRealmObject {
    var url: String = ""

    var start: Int = 0

    var end: Int = 0
}
