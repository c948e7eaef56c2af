/*
 * Stores one article in the Realm database, keyed by its id, with its dates, text, flags, links,
 * and related tags, authors, content and commercial data.
 */
package com.jaltevio.data.news.db.article

import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.CommercialDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.data.news.db.tag.TagDbo
import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey

open class ArticleDbo : RealmObject {
    /**
     * Persisted under the name id, so the stored schema uses id while Kotlin code uses articleId.
     */
    @PrimaryKey
    @PersistedName("id")
    var articleId: String = ""

    var articleType: String = ""
    var articleStyle: String? = null
    /**
     * Both dates default to the epoch until they are set.
     */
    var lastModifiedDate: RealmInstant = RealmInstant.from(0, 0)
    var publishedDate: RealmInstant = RealmInstant.from(0, 0)
    var leadMedia: ContentDbo? = null
    var subType: String? = null
    var state: String? = null
    var leadText: String? = null
    var socialHeadline: String? = null
    var title: String? = null
    var heading: String = ""
    var image: String? = null
    var checksum: String? = null
    var isCommentingEnabled: Boolean = false
    var isRead: Boolean = false
    var megaphone: String? = null
    var highlight: String? = null
    var emoji: String? = null
    var volume: String? = null
    var channel: String? = null
    var teaserStyle: String? = null
    var homeSection: String? = null
    var advertorial: Boolean = false
    var registrationWall: Boolean = false
    var subscriptionRequired: Boolean = false
    var url: String? = null
    var ownerUrl: String? = null
    var offlineUrl: String? = null
    var primaryTag: TagDbo? = null
    /**
     * Related lists start empty rather than null.
     */
    var tags: RealmList<TagDbo> = realmListOf()
    var authors: RealmList<AuthorDbo> = realmListOf()
    var content: RealmList<ContentDbo> = realmListOf()
    var commercial: CommercialDbo? = null

    // The saved-article entries of users that link to this article.
    val savedArticleDbos: RealmResults<SavedArticlesDbo> by backlinks(SavedArticlesDbo::articleDbo)
}
