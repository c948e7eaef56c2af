/*
 * Room entity for one row of articleEngagement, keyed by articleId. The timestamps hold epoch
 * milliseconds, and the other fields are integers and a flag defaulting to zero and false.
 */
package app.news.store

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articleEngagement")
class ArticleEngagementEntity() {
    @PrimaryKey
    var articleId: String = ""
    var headline: String = ""
    var createdAt: Long = 0L
    var updatedAt: Long = 0L
    var openedComments: Int = 0
    var commentInteractions: Int = 0
    var shares: Int = 0
    var views: Int = 0
    var scrollDepth: Int = 0
    var tagsViewed: Int = 0
    var authorsViewed: Int = 0
    var imagesViewed: Int = 0
    var videosViewed: Int = 0
    var linksOpened: Int = 0
    var recommendationsOpened: Int = 0
    var savedArticle: Boolean = false
}
