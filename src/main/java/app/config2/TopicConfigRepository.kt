/*
 * Stores the topic configuration in Realm: which topics are selected and in what order. An
 * unselected topic has orderIndex -1. Saving a new config keeps the selection and order of stored
 * topics with the same key and group key. Selection changes set an index,
 * compactIndicesAfterRemoval closes the gap a removal leaves, and moveTopicIndex treats selected
 * topics, authors and tags as one shared orderIndex sequence. Lookups by topic key slug the key
 * with "_" first.
 */
package app.config2

import app.feed.TopicNotificationSection
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.TopicConfigDbo
import com.jaltevio.data.news.db.tag.TagDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import util.slug

class TopicConfigRepository(private val realm: Realm) : TopicConfigStore {

    override suspend fun saveTopicConfig(topicConfigDbo: TopicConfigDbo) {
        realm.write {
            // Reads the stored topics before the upsert, so each incoming topic can take over the
            // selection and order it already had.
            val existing = getAllTopics()
            val allUnique = topicConfigDbo.configTopics.map {
                val matched = existing.find { eTopic -> eTopic.key == it.key && eTopic.groupKey == it.groupKey }
                // A topic not stored before, with the same key and group key, starts unselected at
                // -1.
                it.isSelected = matched?.isSelected ?: false
                it.orderIndex = matched?.orderIndex ?: -1L
                it
            }
            topicConfigDbo.configTopics = allUnique.toRealmList()
            // With UpdatePolicy.ALL, objects whose primary key is already stored are overwritten,
            // not duplicated.
            return@write copyToRealm(topicConfigDbo, UpdatePolicy.ALL)
        }
    }

    override suspend fun updateTopicSelection(topicKey: String, isSelected: Boolean, selectedCount: Long) {
        realm.write {
            // If no topic has the slugged key, the write changes nothing.
            val topic = query(ConfigTopicDbo::class, "key == $0", topicKey.slug("_")).first().find()
            topic?.isSelected = isSelected
            // A newly selected topic takes selectedCount as its index. Deselecting resets it to
            // -1.
            topic?.orderIndex = if (isSelected.not()) -1L else selectedCount
        }
    }

    override suspend fun getTopicOrderIndex(topicKey: String): Long =
        realm.query(ConfigTopicDbo::class, "key == $0", topicKey.slug("_")).first().find()?.orderIndex ?: -1

    /**
     * Only topics are shifted here, not authors or tags. For example, after removing index 2, the
     * indices 0,1,3,4 become 0,1,2,3.
     */
    override suspend fun compactIndicesAfterRemoval(removedIndex: Long) = realm.write {
        query(ConfigTopicDbo::class, "isSelected == true").find().forEach {
            if (it.orderIndex > removedIndex) it.orderIndex = it.orderIndex - 1
        }
    }

    override suspend fun moveTopicIndex(from: Long, to: Long) = realm.write {
        val topics = query(ConfigTopicDbo::class, "isSelected == true").find()
        val authors = query(AuthorDbo::class, "isSelected == true").find()
        val tags = query(TagDbo::class, "isSelected == true").find()

        // The moved items are found by their old index before any shifting, so the loops below
        // cannot confuse them with a shifted neighbour.
        val previousTopic = query(ConfigTopicDbo::class, "orderIndex == $0", from).first().find()
        val previousAuthor = query(AuthorDbo::class, "orderIndex == $0", from).first().find()
        val previousTag = query(TagDbo::class, "orderIndex == $0", from).first().find()

        // Items moved left
        topics.forEach {
            // Moving from 3 to 1 shifts the items at 1 and 2 up to 2 and 3. The moved item itself
            // is outside the range because of the strict "< from".
            if (from > to && it.orderIndex < from && it.orderIndex >= to) {
                it.orderIndex = it.orderIndex + 1
            }
            // Items moved right
            else if (from < to && it.orderIndex > from && it.orderIndex <= to) {
                // Moving from 1 to 3 shifts the items at 2 and 3 down to 1 and 2.
                it.orderIndex = it.orderIndex - 1
            }
        }

        authors.forEach {
            if (from > to && it.orderIndex < from && it.orderIndex >= to) {
                it.orderIndex = it.orderIndex + 1
            }
            // Items moved right
            else if (from < to && it.orderIndex > from && it.orderIndex <= to) {
                it.orderIndex = it.orderIndex - 1
            }
        }

        tags.forEach {
            if (from > to && it.orderIndex < from && it.orderIndex >= to) {
                it.orderIndex = it.orderIndex + 1
            } else if (from < to && it.orderIndex > from && it.orderIndex <= to) {
                it.orderIndex = it.orderIndex - 1
            }
        }

        // This runs last, so the moved item lands on the freed slot after its neighbours have
        // shifted.
        previousTopic?.orderIndex = to
        previousAuthor?.orderIndex = to
        previousTag?.orderIndex = to
    }

    override fun getAllTopics() = realm
        .query(ConfigTopicDbo::class).find().toList()

    override fun getGroupKeys() =
        realm.query(ConfigTopicDbo::class).distinct("groupKey").find().toList().map { it.groupKey }

    override fun getTopicByKey(topicKey: String) = realm
        .query(ConfigTopicDbo::class, "key == $0", topicKey.slug("_")).first().find()

    override fun getSelectedTopics() = realm
        .query(ConfigTopicDbo::class, "isSelected == true").find().toList()

    override fun getUnselectedTopics() = realm
        .query(ConfigTopicDbo::class, "isSelected == false").find().toList()

    /**
     * Yields one section per distinct non-empty pushSection. The name comes from whichever topic
     * distinct kept.
     */
    override fun getPushSectionItems(): List<TopicNotificationSection> {
        return realm
            .query(ConfigTopicDbo::class)
            .distinct("pushSection").find().toList()
            .filter { !it.pushSection.isNullOrEmpty() }
            .map { TopicNotificationSection(it.name, it.pushSection!!) }
    }
}
