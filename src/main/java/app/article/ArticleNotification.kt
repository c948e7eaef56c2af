/*
 * Describes a notification about an article. receivedAt defaults to the current time in the
 * device's default zone, and a new notification starts unread.
 */
package app.article

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class ArticleNotification(
    val articleId: String,
    val headline: String,
    val title: String = "",
    val receivedAt: LocalDateTime = Clock.System.now().toLocalDateTime(
        TimeZone.currentSystemDefault(),
    ),
    val isRead: Boolean = false,
)
