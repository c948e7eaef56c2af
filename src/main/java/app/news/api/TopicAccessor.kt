/*
 * Implements TopicRepository by reading local stores for topic configuration, tags, authors, home
 * layout and app settings, and by handing lists of topics to a request manager that fetches their
 * data. Topic keys are routed by prefix: keys starting with "_tag" or "_authors_" resolve to tags
 * and authors, keys containing "premium_" to news topics, and the rest to configured topics. The
 * refresh entry points compare timestamps held in memory against cacheDuration and only call the
 * request manager when forced or stale. Those timestamps start at 0 and are not persisted, so a
 * new instance treats every feed as stale; setTopicSelected resets the latest-news timestamp to 0
 * so its next refresh runs.
 */
package app.news.api

import app.article3.cacheDuration
import app.config2.AppConfigSource
import app.config2.HomeConfigStore
import app.config2.TopicConfigStore
import app.config2.toTopic
import app.feed.HomeFeedItem
import app.feed.LatestNewsTopic
import app.feed.Puzzle
import app.feed.TopicNotificationSection
import app.feed.asArticleStyle
import app.homefeed.HomeFeedTopic
import app.repository.TopicRepository
import app.tags.TagStore
import app.tags.toTag
import author2.AuthorRepository
import author2.toAuthor
import com.google.common.util.concurrent.UncheckedExecutionException
import com.jaltevio.data.news.remote.request.TopicRequestManageable
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.toTopic
import keys.TopicKeyMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import logging.Logger
import puzzles.toPuzzle
import dao.TopicDao as TopicDao2
import topics.toTopic

internal class TopicAccessor(
    private val topicRequestManager: TopicRequestManageable,
    private val topicConfigDataSource: TopicConfigStore,
    private val appConfigDao: AppConfigSource,
    private val authorDao: AuthorRepository,
    private val tagDao: TagStore,
    private val topicDao: TopicDao2,
    private val homeConfigDao: HomeConfigStore,
    private val ioDispatcher: CoroutineDispatcher
) : TopicRepository {
    /**
     * The three count properties have no backing field, so every read queries its store again and
     * reflects the current selection.
     */
    private val authorCount: Int
        get() = authorDao.getSelectedAuthors().size
    private val topicConfigCount: Int
        get() = topicConfigDataSource.getSelectedTopics().size
    private val tagCount: Int
        get() = tagDao.selectedTags.size

    /**
     * Staleness for a single topic comes from the request manager's per-key timestamp rather than
     * from this class's fields. For example, if the last request was 10 minutes ago and
     * cacheDuration is shorter than that, the topic counts as stale.
     */
    private fun isTopicStale(topicKey: String): Boolean {
        val topicLastRequestTimestamp = topicRequestManager.getTopicLastRequestTimestamp(topicKey)
        return System.currentTimeMillis() - topicLastRequestTimestamp > cacheDuration
    }

    /**
     * Each refresh timestamp starts at 0, which makes the difference from the current time as
     * large as the epoch time, so the first check reports stale.
     */
    private var homeFeedLastRefresh: Long = 0
    private var latestNewsLastRefresh: Long = 0
    private var selectedTopicsLastRefresh: Long = 0

    private fun isStale(topicLastUpdateTimestamp: Long) =
        System.currentTimeMillis() - topicLastUpdateTimestamp > cacheDuration

    /**
     * The timestamp is set before the request, and requestHomeFeedTopics logs and swallows its two
     * caught exception types, so a failed request still counts as a refresh until cacheDuration
     * has passed.
     */
    private suspend fun updateHomeFeedTopics() {
        homeFeedLastRefresh = System.currentTimeMillis()
        requestHomeFeedTopics()
    }

    private suspend fun updateSelectedTopics() {
        selectedTopicsLastRefresh = System.currentTimeMillis()
        requestSelectedTopics()
    }

    /**
     * Home config items without a configTopicDbo, or whose conversion yields null, are dropped.
     * Each kept topic is paired with its presentingCount.
     */
    private suspend fun requestHomeFeedTopics() {
        try {
            val homeFeedTopics =
                homeConfigDao.getHomeConfigItems().mapNotNull { item ->
                    item.configTopicDbo?.toTopic()?.let { HomeFeedTopic(it, item.presentingCount) }
                }
            topicRequestManager.requestHomeFeedData(homeFeedTopics)
        } catch (e: UncheckedExecutionException) {
            Logger.instance.error(e)
        } catch (e: NoSuchElementException) {
            Logger.instance.error(e)
        }
    }

    /**
     * Only UncheckedExecutionException and NoSuchElementException are caught and logged; any other
     * exception from getTopics or the request manager reaches the caller.
     */
    private suspend fun requestSelectedTopics() {
        try {
            val topics = getTopics()
            requestTopicData(topics)
        } catch (e: UncheckedExecutionException) {
            Logger.instance.error(e)
        } catch (e: NoSuchElementException) {
            Logger.instance.error(e)
        }
    }

    /**
     * An unknown key makes fetchTopic return null, and the method then returns without sending a
     * request.
     */
    private suspend fun requestTopic(topicKey: String) {
        try {
            val topic = fetchTopic(topicKey) ?: return
            requestTopicData(listOf(topic))
        } catch (e: UncheckedExecutionException) {
            Logger.instance.error(e)
        } catch (e: NoSuchElementException) {
            Logger.instance.error(e)
        }
    }

    private suspend fun requestTopicData(topics: List<Topic>) {
        topicRequestManager.requestDataFor(topics)
    }

    /**
     * After a deselection, the removed position is passed to all three stores, because tags,
     * authors and configured topics share one order-index space. This keeps the remaining indices
     * in each store in step.
     */
    private suspend fun updateOrderIndexesAfterRemoval(orderIndex: Long) {
        tagDao.adjustIndicesAfterRemoval(orderIndex)
        authorDao.onAuthorRemoved(orderIndex)
        topicConfigDataSource.compactIndicesAfterRemoval(orderIndex)
    }

    fun getAuthors(): List<Author> {
        return authorDao.getSelectedAuthors().map { it.toAuthor() }
    }

    fun getTags(): List<Tag> {
        return tagDao
            .selectedTags
            .map { it.toTag() }
    }

    /**
     * Tag and author keys have no order index in the topic config store and report -1. Every other
     * key returns its order index from topicConfigDataSource.
     */
    override suspend fun getTopicTimestamp(topicKey: String): Long {
        return if (topicKey.startsWith("_tag_") || topicKey.startsWith("_authors_")) {
            -1L
        } else {
            topicConfigDataSource.getTopicOrderIndex(topicKey)
        }
    }

    override fun getTopicKeys(): List<TopicNotificationSection> {
        return topicConfigDataSource.getPushSectionItems()
    }

    override suspend fun reorderTopics(from: Int, to: Int) {
        topicConfigDataSource.moveTopicIndex(from.toLong(), to.toLong())
    }

    override suspend fun getSelectedTopicKeys(): List<String> {
        return topicConfigDataSource.getGroupKeys()
    }

    override suspend fun fetchTopics(): List<Topic> {
        return topicConfigDataSource
            .getUnselectedTopics()
            .map { it.toTopic() }
    }

    /**
     * Returns the sum of the selected topic, tag and author counts. The value changes only when
     * the number of selections changes, not when a selection is replaced.
     */
    override suspend fun getLastUpdateTime(): Long {
        return (topicConfigCount + tagCount + authorCount).toLong()
    }

    override suspend fun fetchTopic(topicKey: String): Topic? {
        // Branch order matters: a key is tested for the "_tag" and "_authors_" prefixes before the
        // "premium_" check, so an author key that contains "premium_" still resolves as an author.
        // For the key "_tag_42", the tag id is 42 and the eTag is looked up under "42".
        return if (topicKey.startsWith("_tag")) {
            val idKey = appConfigDao.apiKey ?: ""
            // toLong throws NumberFormatException when the text after the prefix is not a whole
            // number, and this method does not catch it.
            val tagId = topicKey.removePrefix("_tag_").toLong()
            val tagDbo = tagDao.findTag(tagId) ?: return null
            val tag = tagDbo.toTag() ?: return null
            val feedbackUrl = appConfigDao.feedbackUrl ?: ""
            val eTag = topicDao.getETag(tagId.toString())
            tag.toTopic(
                listApiUrl = idKey,
                configId = feedbackUrl,
                eTag = eTag,
                adId = appConfigDao.privacyUrl,
                videoAdId = appConfigDao.searchUrl
            )
        } else if (topicKey.startsWith("_authors_")) {
            val idKey = appConfigDao.apiKey ?: ""
            // The author id parsed here also serves as the eTag key, in the same way getTopics
            // looks up eTags under author.authorId.
            val authorKey = topicKey.removePrefix("_authors_").toLong()
            val authorDbo = authorDao.getAuthor(authorKey) ?: return null
            val author = authorDbo.toAuthor() ?: return null
            val feedbackUrl = appConfigDao.feedbackUrl ?: ""
            val eTag = topicDao.getETag(authorKey.toString())
            author.toTopic(
                listApiUrl = idKey,
                configId = feedbackUrl,
                eTag = eTag,
                adId = appConfigDao.privacyUrl,
                videoAdId = appConfigDao.searchUrl
            )
        } else if (topicKey.contains("premium_")) {
            // Premium keys are matched anywhere in the key, not only as a prefix, and their topic
            // is read from topicDao rather than the config store.
            val newsTopicDbo = topicDao.getNewsTopic(topicKey) ?: return null
            newsTopicDbo.toTopic(
                keyWord = "premium_",
                extraArgument = appConfigDao.privacyUrl,
                tagId = appConfigDao.searchUrl
            )
        } else {
            val topicDbo = topicConfigDataSource.getTopicByKey(topicKey) ?: return null
            topicDbo.toTopic()
        }
    }

    override suspend fun refreshTopics(force: Boolean) {
        if (force || isStale(selectedTopicsLastRefresh)) {
            updateSelectedTopics()
        }
    }

    override suspend fun fetchPuzzles(puzzleUrl: String, puzzleKey: String): List<Puzzle> {
        return topicDao.getPuzzleTopic()?.puzzles?.map {
            it.toPuzzle()
        } ?: emptyList()
    }

    override suspend fun addTag(tag: Tag) {
        // The tag is only saved when no tag with that id exists, so adding a tag twice leaves the
        // first copy in place.
        if (tagDao.findTag(tag.id.toLong()) == null) {
            tagDao.saveTag(tag)
        }
    }

    /**
     * Unlike the other refreshes, the timestamp is set after the request, so an exception from
     * getTopics or the request manager leaves it unchanged and the next call tries again.
     */
    override suspend fun refreshPuzzles(forceRefresh: Boolean) {
        if (forceRefresh || isStale(latestNewsLastRefresh)) {
            val topics = getTopics()
            topicRequestManager.requestDataForLatestNews(topics)
            latestNewsLastRefresh = System.currentTimeMillis()
        }
    }

    override suspend fun fetchPuzzleList(): List<HomeFeedItem> {
        // Home items whose topic cannot be built are skipped. sectionStyle is converted to an
        // article style for each item that remains.
        return homeConfigDao.getHomeConfigItems().mapNotNull { topicEntity ->
            val topic = topicEntity.configTopicDbo?.toTopic()
            return@mapNotNull topic?.let {
                HomeFeedItem(
                    topicEntity.presentingCount,
                    it,
                    topicEntity.sectionStyle.asArticleStyle()
                )
            }
        }
    }

    override suspend fun setTopicFollowed(topicKey: String, force: Boolean) {
        // Unlike the feed refreshes, this uses the per-topic timestamp from the request manager
        // through isTopicStale.
        if (force || isTopicStale(topicKey)) {
            requestTopic(topicKey)
        }
    }

    override suspend fun markPuzzleRead(puzzleUrl: String, puzzleKey: String) {
        topicRequestManager.requestDataForPuzzle(puzzleUrl, puzzleKey)
    }

    override suspend fun refreshSubscriptions(force: Boolean) {
        if (force || isStale(homeFeedLastRefresh)) {
            updateHomeFeedTopics()
        }
    }

    override suspend fun setTopicSelected(
        topicKey: String,
        isSelected: Boolean,
        orderIndex: Long,
        optOutFromUpdate: Boolean
    ) {
        // Resetting to 0 makes the next refreshPuzzles(false) run, so the latest-news request
        // picks up the changed selection.
        latestNewsLastRefresh = 0L
        if (topicKey.startsWith("_tag_")) {
            val tagKey = topicKey.removePrefix("_tag_").toLong()
            tagDao.setTagSelected(tagKey, isSelected, orderIndex)
        } else if (topicKey.startsWith("_authors_")) {
            val authorKey = topicKey.removePrefix("_authors_").toLong()
            authorDao.setAuthorSelection(authorKey, isSelected, orderIndex)
        } else {
            topicConfigDataSource.updateTopicSelection(topicKey, isSelected, orderIndex)
        }
        // Selecting never shifts indices. On deselection, optOutFromUpdate skips compaction, for
        // example when the caller will set the indices itself.
        if (!isSelected) {
            if (!optOutFromUpdate) {
                updateOrderIndexesAfterRemoval(orderIndex)
            }
        }
    }

    override suspend fun updatePremiumItems(premiumItems: List<Pair<String, String>>) {
        topicRequestManager.requestDataForPremiumTab(premiumItems)
    }

    override suspend fun fetchTopicState(): LatestNewsTopic {
        val latestNewsTopic = topicDao.getLatestNewsTopic()
        val bannerAdUrl = appConfigDao.privacyUrl
        val videoAdUrl = appConfigDao.searchUrl

        return LatestNewsTopic(
            currentOffset = latestNewsTopic?.paginationOffset ?: "",
            allOffsets = latestNewsTopic?.allPaginationOffsets ?: emptyList(),
            videoAdId = videoAdUrl,
            adId = bannerAdUrl
        )
    }

    override fun tagToString(tag: Tag): String = TopicKeyMapper.tagKey(tag.id)

    override fun authorToString(author: Author): String =
        TopicKeyMapper.authorKey(author.authorId)


    /**
     * The result lists configured topics first, then authors, then tags. The exclusion list below
     * only filters configured topics.
     */
    override suspend fun getTopics(): List<Topic> {
        // Topics that are never included in the selected topics list
        val excludedTopicKeys = arrayOf(
            "podcasts_welsh-rugby_podcast",
            "podcasts_example-bootroom_podcasts",
            "podcasts_standing-on-the-north-bank",
            "podcasts_example-host-meets",
            "sections_anfield_podcast",
        )
        val idKey = appConfigDao.apiKey ?: ""

        val selectedTopics = topicConfigDataSource
            .getSelectedTopics()
            .map { it.toTopic() }
            .filter { it.key !in excludedTopicKeys }

        // Author and tag topics are built with the same app config values that fetchTopic uses for
        // single tag and author keys, so both paths produce matching topics.
        val authorTopics = getAuthors().map { author ->
            return@map author.toTopic(
                listApiUrl = idKey,
                configId = appConfigDao.feedbackUrl ?: "",
                eTag = topicDao.getETag(author.authorId),
                adId = appConfigDao.privacyUrl,
                videoAdId = appConfigDao.searchUrl
            )
        }
        val tagTopics = getTags().map { tag ->
            return@map tag.toTopic(
                listApiUrl = idKey,
                configId = appConfigDao.feedbackUrl ?: "",
                eTag = topicDao.getETag(tag.id.toString()),
                adId = appConfigDao.privacyUrl,
                videoAdId = appConfigDao.searchUrl
            )
        }
        return selectedTopics + authorTopics + tagTopics
    }

    /**
     * The answer comes from whether the request manager is currently loading the key, not from any
     * selection store.
     */
    override fun isTopicSelected(topicKey: String): Boolean =
        topicRequestManager.isLoading(topicKey)
}
