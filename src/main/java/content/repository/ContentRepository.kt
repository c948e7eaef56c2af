package content.repository

import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import org.mongodb.kbson.BsonObjectId

interface ContentRepository {
    fun getContentsByArticleId(articleId: String): List<ContentDbo>

    fun getTwitterContents(): List<TwitterContentDbo>

    fun getGalleryContents(): List<GalleryContentDbo>

    /**
     * Returns the content with the given [id], or null if there is none.
     */
    fun getContentById(id: BsonObjectId): ContentDbo?

    fun getAllContents(): List<ContentDbo>
}
