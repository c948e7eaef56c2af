/*
 * Logs each topic action as a Firebase analytics event named after the action (follow_topic,
 * unfollow_topic, open_topic), with the topic's name under the one key topic_name; each call goes
 * straight to the repository.
 */
package analytics.firebase

import analytics.chartbeat.ChartbeatManager
import app.analytics3.TopicActionListener

class ChartbeatTopicActionListener(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val chartbeatManager: ChartbeatManager,
) : TopicActionListener {

    override fun followTopic(topicName: String) {
        firebaseAnalyticsRepository.logEvent("follow_topic", mapOf("topic_name" to topicName))
    }

    override fun unfollowTopic(topicName: String) {
        firebaseAnalyticsRepository.logEvent("unfollow_topic", mapOf("topic_name" to topicName))
    }

    override fun openTopic(topicName: String) {
        firebaseAnalyticsRepository.logEvent("open_topic", mapOf("topic_name" to topicName))
    }
}
