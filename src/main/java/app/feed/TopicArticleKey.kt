/*
 * Identifies a feed item by topic key, or by article id when neither side has one, with equals and
 * hashCode following the same rule.
 */
package app.feed

class TopicArticleKey(val topicKey: String?, val articleIdAlias: String?) {
    val articleId: String? get() = articleIdAlias

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TopicArticleKey

        val otherId = other.articleIdAlias
        val otherTopicKey = other.topicKey

        // Without topic keys on either side, the article ids decide
        return if ((topicKey == null && otherTopicKey == null)) {
            articleIdAlias == otherId
        } else topicKey == otherTopicKey
    }

    override fun hashCode(): Int {
        var result = topicKey.hashCode()
        // A set topic key alone decides the hash, just as equals then ignores article ids; Kotlin
        // gives null a hash of 0.
        if (topicKey != null) return result
        result = 31 * result + articleIdAlias.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopicArticleKey(topicKey=$topicKey, articleId=$articleIdAlias)"
    }
}
