/*
 * Reads and writes topic-related Realm objects: news topics, the home configuration, latest-news
 * and puzzle topics, plus tags and authors. Each save runs its own write transaction and copies
 * with UpdatePolicy.ALL, so an object whose primary key is already stored is updated rather than
 * rejected.
 */
package dao

import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.HomeConfigTopicsDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.db.topic.LatestNewsTopicDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import com.jaltevio.data.news.db.topic.PuzzleTopicDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

class TopicDao(private val realm: Realm) {

    suspend fun insert(topic: NewsTopicDbo) {
        realm.write { copyToRealm(topic, UpdatePolicy.ALL) }
    }

    suspend fun insertHomeConfig(homeConfigTopics: HomeConfigTopicsDbo) {
        realm.write { copyToRealm(homeConfigTopics, UpdatePolicy.ALL) }
    }

    suspend fun saveLatestNews(latestNewsTopic: LatestNewsTopicDbo) {
        realm.write { copyToRealm(latestNewsTopic, UpdatePolicy.ALL) }
    }

    suspend fun savePuzzle(puzzleTopic: PuzzleTopicDbo) {
        realm.write { copyToRealm(puzzleTopic, UpdatePolicy.ALL) }
    }

    /**
     * Matches on the key field; first().find() gives the first match, or null when none.
     */
    fun getNewsTopic(topicKey: String): NewsTopicDbo? = realm.query<NewsTopicDbo>("key == $0", topicKey).first().find()

    fun getNewsTopics(): List<NewsTopicDbo> = realm.query<NewsTopicDbo>().find().toList()

    /**
     * Null both when the topic is not stored and when it has no eTag.
     */
    fun getETag(topicKey: String): String? = getNewsTopic(topicKey)?.eTag

    /**
     * Loads every news topic and filters in memory, keeping those whose articles hold the id, so
     * the cost grows with all topics and their articles.
     */
    fun getTopicsForArticle(articleId: String): List<NewsTopicDbo> =
        getNewsTopics().filter { topic -> topic.articles.any { it.articleId == articleId } }

    /**
     * No sort is applied, so with several stored the one returned is whichever the query yields
     * first.
     */
    fun getLatestNewsTopic(): LatestNewsTopicDbo? = realm.query<LatestNewsTopicDbo>().first().find()

    fun getPuzzleTopic(): PuzzleTopicDbo? = realm.query<PuzzleTopicDbo>().first().find()

    fun getTags(): List<TagDbo> = realm.query<TagDbo>().find().toList()

    fun getAuthors(): List<AuthorDbo> = realm.query<AuthorDbo>().find().toList()
}
