/*
 * Topic page events: the page itself, tag opens, teaser taps.
 */
package app.analytics3

interface TopicAnalyticsRepository {
    fun track()

    fun onTagOpened(topicKey: String, tagName: String)

    fun onTeaserClick(id: String, articleId: String, position: Int)
}
