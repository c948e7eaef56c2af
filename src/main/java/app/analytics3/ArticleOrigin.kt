/*
 * Names the ways a reader can reach an article, each paired with a fixed lowercase text value.
 */
package app.analytics3

/**
 * Most values are the entry name in spaced words, but NOTIFICATION_CENTER is written as centre.
 */
enum class ArticleOrigin(
    val value: String,
) {
    PUSH_NOTIFICATION(value = "push notification"),
    DEEP_LINK(value = "deep link"),
    INTERNAL_LINK(value = "internal link"),
    TEASER(value = "teaser"),
    ARTICLE_SWIPE(value = "article swipe"),
    NEWS_BRIEFING(value = "news briefing"),
    TABOOLA("taboola"),
    SAVED_ARTICLE("saved article"),
    FELIZ("feliz"),
    READING_HISTORY("reading history"),
    MY_COMMENTS("my comments"),
    NOTIFICATION_CENTER("notification centre"),
}
