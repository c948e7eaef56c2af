/*
 * Realm record of one latest-news feed, keyed by key. It holds its articles, the current
 * pagination offset, and a list of all offsets.
 */
package com.jaltevio.data.news.db.topic

import com.jaltevio.data.news.db.article.ArticleDbo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class LatestNewsTopicDbo : RealmObject {
    @PrimaryKey
    var key: String = ""
    /**
     * Null until an offset is stored.
     */
    var paginationOffset: String? = null
    var allPaginationOffsets: RealmList<String> = realmListOf()
    var articles: RealmList<ArticleDbo> = realmListOf()
}
