/*
 * Reads content records from Realm with string queries and returns them as lists or a single
 * nullable record.
 */
package content.repository

import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import org.mongodb.kbson.BsonObjectId

/**
 * Provides direct access to the Realm database for retrieving content entities.
 */
class RealmContentRepository(private val realm: Realm) : ContentRepository {
    override fun getContentsByArticleId(articleId: String): List<ContentDbo> {
        // Matches records whose linked parent article has the given id.
        return realm.query<ContentDbo>("articleParent.id == $0", articleId).find().toList()
    }

    override fun getTwitterContents(): List<TwitterContentDbo> {
        // TRUEPREDICATE matches every object, so this returns all Twitter content records.
        return realm.query<TwitterContentDbo>("TRUEPREDICATE").find().toList()
    }

    override fun getGalleryContents(): List<GalleryContentDbo> {
        return realm.query<GalleryContentDbo>("TRUEPREDICATE").find().toList()
    }

    override fun getContentById(id: BsonObjectId): ContentDbo? {
        // Returns null when no record has this id.
        return realm.query<ContentDbo>("id == $0", id).first().find()
    }

    override fun getAllContents(): List<ContentDbo> {
        // Also uses TRUEPREDICATE, returning every ContentDbo record.
        return realm.query<ContentDbo>("TRUEPREDICATE").find().toList()
    }
}
