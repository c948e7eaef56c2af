/*
 * Realm record for one podcast episode attached to content: its duration, texts, audio and image
 * URLs, category and publish time. The parent property lists the content items that link to it,
 * and the constructor fills every stored field except the id.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class PodcastContentDbo() : RealmObject {
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()

    var duration: Int = 0
    var title: String = ""
    var description: String = ""
    var podcastUrl: String = ""
    var episodeImage: String = ""
    var category: String = ""
    /**
     * Defaults to the epoch (zero seconds, zero nanoseconds), so the field is never null.
     */
    var publishedDate: RealmInstant = RealmInstant.from(0, 0)

    // Content items that link to this podcast through their podcastContentDbo field
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::podcastContentDbo)

    constructor(
        duration: Int,
        title: String,
        description: String,
        podcastUrl: String,
        episodeImage: String,
        category: String,
        publishedDate: RealmInstant
    ) : this() {
        this.duration = duration
        this.title = title
        this.description = description
        this.podcastUrl = podcastUrl
        this.episodeImage = episodeImage
        this.category = category
        this.publishedDate = publishedDate
    }
}
