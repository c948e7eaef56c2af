/*
 * Callback for following, unfollowing or opening a topic, keyed by name.
 */
package app.analytics3

interface TopicActionListener {
    fun followTopic(topicName: String)

    fun unfollowTopic(topicName: String)

    fun openTopic(topicName: String)
}
