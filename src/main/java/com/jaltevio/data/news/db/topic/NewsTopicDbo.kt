/*
 * Realm record of one topic's articles, keyed by the topic key, with an optional eTag.
 */
package com.jaltevio.data.news.db.topic

import com.jaltevio.data.news.db.article.ArticleDbo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class NewsTopicDbo() : RealmObject {
    @PrimaryKey
    var key: String = ""
    var eTag: String? = null
    var articles: RealmList<ArticleDbo> = realmListOf()

    /**
     * Sets only the articles, so key stays empty and eTag stays null until they are assigned.
     */
    constructor(articles: List<ArticleDbo>) : this() {
        this.articles = articles.toRealmList()
    }
}
