/*
 * Room entity for one articleNotification row, keyed by articleId, with receivedAt in epoch
 * milliseconds. The secondary constructor fills all five fields, while the no-argument one leaves
 * the defaults.
 */
package app.news.store

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articleNotification")
class ArticleNotificationEntity() {
    @PrimaryKey
    var articleId: String = ""
    var headline: String = ""
    var title: String = ""
    var receivedAt: Long = 0L
    var isRead: Boolean = false

    constructor(articleId: String, headline: String, title: String, receivedAt: Long, isRead: Boolean) : this() {
        this.articleId = articleId
        this.headline = headline
        this.title = title
        this.receivedAt = receivedAt
        this.isRead = isRead
    }
}
