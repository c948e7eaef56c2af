/*
 * Declares storage for topics, tags, puzzles and subscriptions: reading and refreshing topics,
 * selecting, following and reordering them, and reading and marking puzzles.
 */
package app.repository

import app.feed.HomeFeedItem
import app.feed.LatestNewsTopic
import app.feed.Puzzle
import app.feed.TopicNotificationSection
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic

interface TopicRepository {
    suspend fun getTopicTimestamp(topicKey: String): Long
    fun getTopicKeys(): List<TopicNotificationSection>
    /**
     * from and to are positions, not topic keys.
     */
    suspend fun reorderTopics(from: Int, to: Int)
    suspend fun getSelectedTopicKeys(): List<String>
    suspend fun fetchTopics(): List<Topic>
    suspend fun getLastUpdateTime(): Long
    suspend fun fetchTopic(topicKey: String): Topic?
    suspend fun refreshTopics(force: Boolean)
    suspend fun fetchPuzzles(puzzleUrl: String, puzzleKey: String): List<Puzzle>
    suspend fun addTag(tag: Tag)
    suspend fun refreshPuzzles(forceRefresh: Boolean)
    suspend fun fetchPuzzleList(): List<HomeFeedItem>
    suspend fun setTopicFollowed(topicKey: String, force: Boolean)
    suspend fun markPuzzleRead(puzzleUrl: String, puzzleKey: String)
    suspend fun refreshSubscriptions(force: Boolean)
    /**
     * Besides the selection flag, callers pass an order index and whether to opt out of updates.
     */
    suspend fun setTopicSelected(topicKey: String, isSelected: Boolean, orderIndex: Long, optOutFromUpdate: Boolean)
    suspend fun updatePremiumItems(premiumItems: List<Pair<String, String>>)
    suspend fun fetchTopicState(): LatestNewsTopic
    /**
     * tagToString and authorToString are plain, non-suspending conversions of a tag and an author
     * to strings.
     */
    fun tagToString(tag: Tag): String
    fun authorToString(author: Author): String
    suspend fun getTopics(): List<Topic>
    /**
     * A non-suspending check, unlike getSelectedTopicKeys.
     */
    fun isTopicSelected(topicKey: String): Boolean
}
