/*
 * Embedded Realm record of a tweet author's name, screen name, and plain and HTTPS image URLs.
 */
package com.jaltevio.data.news.db.content.twitter

import io.realm.kotlin.types.EmbeddedRealmObject

open class TwitterAuthorDbo : EmbeddedRealmObject {
    var name: String = ""

    var screenName: String = ""

    var imageUrl: String = ""

    var imageUrlHttps: String = ""
}
