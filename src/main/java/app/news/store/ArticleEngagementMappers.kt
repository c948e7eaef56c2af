package app.news.store

import app.article.ArticleEngagement
import kotlinx.datetime.Instant

fun ArticleEngagement.toEntity(): ArticleEngagementEntity = ArticleEngagementEntity().also {
    it.articleId = articleId
    it.headline = headline
    // For example, an instant 1.5 ms after the epoch is stored as 1 and reads back as exactly 1 ms
    // after it.
    it.createdAt = createdAt.toEpochMilliseconds()
    it.updatedAt = updatedAt.toEpochMilliseconds()
    it.openedComments = openedComments
    it.commentInteractions = commentInteractions
    it.shares = shares
    it.views = views
    it.scrollDepth = scrollDepth
    it.tagsViewed = tagsViewed
    it.authorsViewed = authorsViewed
    it.imagesViewed = imagesViewed
    it.videosViewed = videosViewed
    it.linksOpened = linksOpened
    it.recommendationsOpened = recommendationsOpened
    it.savedArticle = savedArticle
}

fun ArticleEngagementEntity.toDomain(): ArticleEngagement = ArticleEngagement(
    articleId = articleId,
    headline = headline,
    createdAt = Instant.fromEpochMilliseconds(createdAt),
    updatedAt = Instant.fromEpochMilliseconds(updatedAt),
    openedComments = openedComments,
    commentInteractions = commentInteractions,
    shares = shares,
    views = views,
    scrollDepth = scrollDepth,
    tagsViewed = tagsViewed,
    authorsViewed = authorsViewed,
    imagesViewed = imagesViewed,
    videosViewed = videosViewed,
    linksOpened = linksOpened,
    recommendationsOpened = recommendationsOpened,
    savedArticle = savedArticle,
)

fun List<ArticleEngagementEntity>.toDomainList(): List<ArticleEngagement> = map { it.toDomain() }
