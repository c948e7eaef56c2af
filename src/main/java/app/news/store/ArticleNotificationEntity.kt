package app.news.store

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ArticleNotificationEntity() : RealmObject {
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
