/*
 * Stores one tweet as a Realm object keyed by id, with its text, author, creation time and lists
 * of mentions, URLs and hashtags, and exposes the ContentDbo entries that point to it.
 */
package com.jaltevio.data.news.db.content.twitter

import com.jaltevio.data.news.db.content.ContentDbo
import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class TwitterContentDbo : RealmObject {
    /**
     * Realm requires this key to be unique among stored tweets.
     */
    @PrimaryKey
    var id: String = ""

    var text: String = ""

    var author: TwitterAuthorDbo? = null

    /**
     * Kept as raw text, so nothing here parses or orders it by time.
     */
    var createdAt: String = ""

    var mentions: RealmList<TwitterMentionDbo> = realmListOf()

    var urls: RealmList<TwitterUrlDbo> = realmListOf()

    var hashTags: RealmList<TwitterHashTagDbo> = realmListOf()

    // Content objects that link to this tweet through their tweetContentDbo property.
    val parent: RealmResults<ContentDbo> by backlinks(ContentDbo::tweetContentDbo)
}
