/*
 * Stores one image's metadata as a Realm object; the content and gallery records that reference it
 * can be reached only through backlinks.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

open class ImageContentDbo() : RealmObject {
    /**
     * Each new instance generates a fresh object id as its primary key.
     */
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()
    var url: String = ""
    var title: String? = null
    var caption: String? = null
    var imageCredit: String? = null
    var width: Int = 0
    var height: Int = 0
    var templateUrl: String? = null
    var thumbnailUrl: String? = null

    /**
     * Realm derives this from every ContentDbo whose imageContentDbo points here; it is read-only
     * and empty when nothing links.
     */
    val contentParent: RealmResults<ContentDbo> by backlinks(ContentDbo::imageContentDbo)

    val galleryParent: RealmResults<GalleryContentDbo> by backlinks(GalleryContentDbo::images)

    /**
     * Accepts only non-null strings, although the optional fields may stay null on objects built
     * without arguments.
     */
    constructor(
        url: String,
        title: String,
        caption: String,
        imageCredit: String,
        width: Int,
        height: Int,
        templateUrl: String,
        thumbnailUrl: String
    ):this() {
        this.url = url
        this.title = title
        this.caption = caption
        this.imageCredit = imageCredit
        this.width = width
        this.height = height
        this.templateUrl = templateUrl
        this.thumbnailUrl = thumbnailUrl
    }
}
