/*
 * One event for each top-level screen the user opens, none taking arguments.
 */
package app.analytics3

interface NavigationAnalytics {
    fun trackHomeFeedOpened()

    fun trackMyNewsOpened()

    fun trackSettingsOpened()

    fun trackPodcastsOpened()

    fun trackPuzzlesOpened()

    fun trackPremiumOpened()

    fun trackCommentsOpened()

    fun trackReadingHistoryOpened()
}
