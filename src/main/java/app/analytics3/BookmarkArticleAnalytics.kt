/*
 * Bookmark events, each tagged with the screen type as text.
 */
package app.analytics3

interface BookmarkArticleAnalytics {
    fun trackRemoved(pageScreenType: String)

    fun trackBookmarked(pageScreenType: String)

    fun trackTapped(pageScreenType: String)
}
