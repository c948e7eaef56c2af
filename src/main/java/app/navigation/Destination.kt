/*
 * Closed set of navigation targets: four singleton screens plus two destinations carrying a topic
 * name or an article URL.
 */
package app.navigation

sealed class Destination {
    data object HomeFeed            : Destination()
    data object PremiumTab          : Destination()
    data object LatestNews          : Destination()
    data object SavedArticles       : Destination()
    data class Topic                (val topicName: String) : Destination()
    data class Article              (val url: String)       : Destination()
}
