/*
 * Pairs a Topic with a presenting count and gives the pair value equality, hashing and text over
 * both fields.
 */
package app.homefeed

import com.jaltevio.domain.model.Topic

class HomeFeedTopic(val topic: Topic, val presentingCount: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFeedTopic) return false

        if (topic != other.topic) return false
        if (presentingCount != other.presentingCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topic.hashCode()
        // Folds the count into the topic hash with the usual multiplier 31, so equal pairs hash
        // alike; a topic hash of 1 with count 2 gives 33.
        result = 31 * result + presentingCount
        return result
    }

    override fun toString(): String {
        return "HomeFeedTopic(topic=$topic, presentingCount=$presentingCount)"
    }
}
