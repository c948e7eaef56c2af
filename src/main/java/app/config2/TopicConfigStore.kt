/*
 * Contract for topic configuration and the user's ordered topic selection. Suspending methods
 * change the stored selection and order indices. Plain methods read topics, group keys and push
 * sections synchronously.
 */
package app.config2

import app.feed.TopicNotificationSection
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.TopicConfigDbo

interface TopicConfigStore {
    suspend fun saveTopicConfig(topicConfigDbo: TopicConfigDbo)
    /**
     * The caller supplies the selected count along with the new selection state.
     */
    suspend fun updateTopicSelection(topicKey: String, isSelected: Boolean, selectedCount: Long)
    suspend fun getTopicOrderIndex(topicKey: String): Long
    suspend fun compactIndicesAfterRemoval(removedIndex: Long)
    /**
     * Order positions are Long indices.
     */
    suspend fun moveTopicIndex(from: Long, to: Long)
    fun getAllTopics(): List<ConfigTopicDbo>
    fun getGroupKeys(): List<String>
    fun getTopicByKey(topicKey: String): ConfigTopicDbo?
    fun getSelectedTopics(): List<ConfigTopicDbo>
    fun getUnselectedTopics(): List<ConfigTopicDbo>
    fun getPushSectionItems(): List<TopicNotificationSection>
}
