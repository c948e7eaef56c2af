/*
 * Realm record holding the list of podcast channels.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PodcastDbo() : RealmObject {

    @PrimaryKey
    var key: String = "1"

    var podcasts: RealmList<PodcastDataDbo> = realmListOf()

    constructor(podcasts: List<PodcastDataDbo>) : this() {
        this.podcasts = podcasts.toRealmList()
    }
}
