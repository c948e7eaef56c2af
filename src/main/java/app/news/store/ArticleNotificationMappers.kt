/*
 * Converts notifications between a domain model whose receivedAt is a local date-time and an
 * entity storing epoch milliseconds, using the system's current time zone in each direction. If
 * that zone changes in between, the local time shifts: 10:00 stored at UTC+2 reads back as 09:00
 * at UTC+1.
 */
package app.news.store

import app.article.ArticleNotification
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

fun ArticleNotification.toEntity(): ArticleNotificationEntity = ArticleNotificationEntity(
    articleId = articleId,
    headline = headline,
    title = title,
    receivedAt = receivedAt.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(),
    isRead = isRead,
)

fun ArticleNotificationEntity.toDomain(): ArticleNotification = ArticleNotification(
    articleId = articleId,
    headline = headline,
    title = title,
    receivedAt = Instant.fromEpochMilliseconds(receivedAt).toLocalDateTime(TimeZone.currentSystemDefault()),
    isRead = isRead,
)

fun List<ArticleNotificationEntity>.toDomainList(): List<ArticleNotification> = map { it.toDomain() }
