/*
 * Realm record holding the home screen's list of news topics.
 */
package com.jaltevio.data.news.db.config

import com.jaltevio.data.news.db.topic.NewsTopicDbo
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class HomeConfigTopicsDbo() : RealmObject {
    /**
     * The primary key defaults to "1", so records made without setting it all share one key and
     * the table holds a single one of them.
     */
    @PrimaryKey
    var key: String = "1"
    var topics: RealmList<NewsTopicDbo> = realmListOf()

    constructor(topics: List<NewsTopicDbo>) : this() {
        // Copies the plain list into a RealmList.
        this.topics = topics.toRealmList()
    }
}
