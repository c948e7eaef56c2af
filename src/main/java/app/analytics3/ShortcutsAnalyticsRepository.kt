/*
 * Shortcut events: the home feed, editing, or a topic by key.
 */
package app.analytics3

interface ShortcutsAnalyticsRepository {
    fun trackHomeFeedOpened()

    fun trackEditOpened()

    fun trackTopicOpened(topicKey: String)
}
