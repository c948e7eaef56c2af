/*
 * Realm record for one podcast channel, keyed by id, with its image, name, a count and its
 * episodes.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PodcastDataDbo() : RealmObject {

    @PrimaryKey
    var id: String = ""

    var channelImageUrl: String = ""

    var channelName: String = ""

    /**
     * count is stored as given and is not derived from episodes, so the two values can differ.
     */
    var count: Int = 0

    var episodes: RealmList<EpisodeDbo> = realmListOf()

    constructor(id: String, channelImageUrl: String, channelName: String, count: Int, episodes: List<EpisodeDbo>) : this() {
        this.id = id
        this.channelImageUrl = channelImageUrl
        this.channelName = channelName
        this.count = count
        // Copies the given episode list into a RealmList.
        this.episodes = episodes.toRealmList()
    }
}
