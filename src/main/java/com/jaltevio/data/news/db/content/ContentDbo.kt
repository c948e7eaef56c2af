/*
 * Describes a Realm-stored content block: a string type tag, nullable links to type-specific
 * content objects, and Realm backlinks to the articles, videos and galleries that link to it.
 */
package com.jaltevio.data.news.db.content

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo

import io.realm.kotlin.ext.backlinks
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import org.mongodb.kbson.BsonObjectId

class ContentDbo : RealmObject {

    /**
     * Defaults to a newly generated ObjectId, so each new instance gets its own key unless one is
     * assigned.
     */
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()
    /**
     * Empty by default; nothing here ties this tag to which nullable link is set.
     */
    var type: String = ""

    var paragraphContentDbo: ParagraphContentDbo? = null
    var instagramContentDbo: InstagramContentDbo? = null
    var imageContentDbo: ImageContentDbo? = null
    var factboxContentDbo: FactboxContentDbo? = null
    var embeddedContentDbo: EmbeddedContentDbo? = null
    var galleryContentDbo: GalleryContentDbo? = null
    var podcastContentDbo: PodcastContentDbo? = null
    var tweetContentDbo: TwitterContentDbo? = null
    var liveEventContentDbo: LiveEventContentDbo? = null
    var videoContentDbo: VideoContentDbo? = null

    // Inverse links: the objects whose link property points at this content.
    val articleParent: RealmResults<ArticleDbo> by backlinks(ArticleDbo::content)
    /**
     * Realm computes these from the leadMedia links rather than storing them, so they cannot be
     * assigned.
     */
    val videoParent: RealmResults<VideoContentDbo> by backlinks(VideoContentDbo::leadMedia)
    val galleryParent: RealmResults<GalleryContentDbo> by backlinks(GalleryContentDbo::leadMedia)
}
