/*
 * Finds and removes rows in the Realm news database that nothing references any more. These are
 * topics whose keys no selection or home item uses, articles that no topic or saved entry holds,
 * and content rows with no incoming links. The read-only members build "in use" sets of keys and
 * ids from the current data, then query everything outside those sets, or use a backlink-count
 * query for content. deleteOrphanedData chains the private delete steps, each in its own write
 * transaction, so every step sees the removals made by the steps before it. Content-type deletions
 * also store per-type row counts in the injected preference writer.
 */
package orphaned

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.HomeConfigItemDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.EmbeddedContentDbo
import com.jaltevio.data.news.db.content.FactboxContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.ImageContentDbo
import com.jaltevio.data.news.db.content.InstagramContentDbo
import com.jaltevio.data.news.db.content.LiveEventContentDbo
import com.jaltevio.data.news.db.content.ParagraphContentDbo
import com.jaltevio.data.news.db.content.PodcastContentDbo
import com.jaltevio.data.news.db.content.VideoContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import app.query.Criteria
import app.query.selectWithCriteria as querySelectNotInWriteScope
import app.query.selectWithCriteriaFlow
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import logging.Logger
import app.domain.PreferenceWriter

/**
 * Implements OrphanedDataSource over a single Realm; the preference writer only receives the
 * per-type cleanup counts passed through recordCleanup.
 */
class OrphanedDao(
        private val realm: Realm,
        private val crashlyticsLogger: PreferenceWriter
) : OrphanedDataSource {

    /**
     * Articles whose "id" is not among the ids collected from topics and saved articles; the
     * in-use set is rebuilt on every read, so each access runs several queries.
     */
    override val orphanedArticles: List<ArticleDbo>
        get() = realm.selectWithCriteriaFlow(
                clazz = ArticleDbo::class,
                Criteria.NotInCriteria("id", collectArticleIdsInUse().toList()))
            .find()

    /**
     * Topics whose "key" is outside the in-use key set from collectTopicKeysInUse, which is
     * rebuilt on every read.
     */
    override val orphanedTopics: List<NewsTopicDbo>
        get() = realm.selectWithCriteriaFlow(
                clazz = NewsTopicDbo::class,
                Criteria.NotInCriteria("key", collectTopicKeysInUse().toList()))
            .find()

    override fun countOrphanedContents(): Int {
        // In Realm query syntax this matches objects with zero incoming links from any other
        // object or list, meaning nothing points to them.
        val contentsWithNoReference = "@links.@count == 0"
        val orphanedParagraphs = realm.query<ParagraphContentDbo>(contentsWithNoReference).find()
        val orphanedInstagram = realm.query<InstagramContentDbo>(contentsWithNoReference).find()
        val orphanedImages = realm.query<ImageContentDbo>(contentsWithNoReference).find()
        val orphanedFactboxes = realm.query<FactboxContentDbo>(contentsWithNoReference).find()
        val orphanedEmbeddedContent = realm.query<EmbeddedContentDbo>(contentsWithNoReference).find()
        val orphanedGallery = realm.query<GalleryContentDbo>(contentsWithNoReference).find()
        val orphanedPodcasts = realm.query<PodcastContentDbo>(contentsWithNoReference).find()
        val orphanedTweets = realm.query<TwitterContentDbo>(contentsWithNoReference).find()
        val orphanedLiveEvents = realm.query<LiveEventContentDbo>(contentsWithNoReference).find()
        val orphanedVideos = realm.query<VideoContentDbo>(contentsWithNoReference).find()
        // Sums the ten per-type results; for example, 3 unlinked paragraphs, 2 unlinked images and
        // nothing else gives 5. ContentDbo rows themselves are not counted here and are only
        // listed by orphanedContents.
        val orphanedContentTypes = orphanedParagraphs.count() + orphanedInstagram.count() + orphanedImages.count() +
                orphanedFactboxes.count() + orphanedEmbeddedContent.count() + orphanedGallery.count() +
                orphanedPodcasts.count() + orphanedTweets.count() + orphanedLiveEvents.count() + orphanedVideos.count()
        return orphanedContentTypes
    }

    /**
     * Every ContentDbo that no object links to, recomputed on each read.
     */
    override val orphanedContents: List<ContentDbo>
        get() = realm.query<ContentDbo>(
                "@links.@count == 0",
        ).find()

    /**
     * Order matters: topics go first, so articles referenced only by removed topics drop out of
     * the in-use id set; articles go before contents, so their contents lose their last link;
     * contents go before the content types they point to.
     */
    override suspend fun deleteOrphanedData() {
        deleteOrphanedTopics()
        deleteOrphanedArticles()
        deleteOrphanedContents()
        deleteOrphanedContentTypes()

        // second pass: the first one may leave newly orphaned rows behind
        deleteOrphanedContents()
        deleteOrphanedContentTypes()
    }

    /**
     * The in-use ids are gathered through the realm field rather than the write scope, and every
     * article outside them is deleted in the same transaction.
     */
    private suspend fun deleteOrphanedArticles() {
        realm.write {
            val orphanedArticles = querySelectNotInWriteScope(
                    clazz = ArticleDbo::class,
                    Criteria.NotInCriteria("id", collectArticleIdsInUse().toList()))
                .find()
            Logger.debug("delete ${orphanedArticles.size} orphaned articles")
            delete(orphanedArticles)
        }
    }

    /**
     * Runs inside its own write transaction, so the backlink query already reflects the deletions
     * committed by earlier steps.
     */
    private suspend fun deleteOrphanedContents() {
        realm.write {
            val orphanedContents = query<ContentDbo>("@links.@count == 0").find()
            Logger.debug("delete ${orphanedContents.size} orphaned content dbos")
            delete(orphanedContents)
        }
    }

    /**
     * Runs the same zero-backlink query for each of the ten content types in one transaction,
     * recording each count before deleting; if any step throws, none of the block's deletions are
     * committed.
     */
    private suspend fun deleteOrphanedContentTypes() {
        realm.write {
            val deleteParagraphs = query<ParagraphContentDbo>("@links.@count == 0").find()
            // For example, 4 unlinked paragraphs store 4 under "clean_db_paragraph"; the second
            // pass in deleteOrphanedData writes the same key again.
            recordCleanup("paragraph", deleteParagraphs.size)
            delete(deleteParagraphs)

            val deleteInstagram = query<InstagramContentDbo>("@links.@count == 0").find()
            recordCleanup("instagram", deleteInstagram.size)
            delete(deleteInstagram)

            val deleteImages = query<ImageContentDbo>("@links.@count == 0").find()
            recordCleanup("image", deleteImages.size)
            delete(deleteImages)

            val deleteFactboxes = query<FactboxContentDbo>("@links.@count == 0").find()
            recordCleanup("factbox", deleteFactboxes.size)
            delete(deleteFactboxes)

            val deleteEmbeddedContent = query<EmbeddedContentDbo>("@links.@count == 0").find()
            recordCleanup("embedded", deleteEmbeddedContent.size)
            delete(deleteEmbeddedContent)

            val deleteGalleries = query<GalleryContentDbo>("@links.@count == 0").find()
            recordCleanup("gallery", deleteGalleries.size)
            delete(deleteGalleries)

            val deletePodcasts = query<PodcastContentDbo>("@links.@count == 0").find()
            recordCleanup("podcast", deletePodcasts.size)
            delete(deletePodcasts)

            val deleteTweets = query<TwitterContentDbo>("@links.@count == 0").find()
            recordCleanup("twitter", deleteTweets.size)
            delete(deleteTweets)

            val deleteLiveEvents = query<LiveEventContentDbo>("@links.@count == 0").find()
            // The key keeps the space, which gives "clean_db_live event".
            recordCleanup("live event", deleteLiveEvents.size)
            delete(deleteLiveEvents)

            val deleteVideos = query<VideoContentDbo>("@links.@count == 0").find()
            recordCleanup("video", deleteVideos.size)
            Logger.debug("delete ${deleteVideos.size} orphaned video contents")
            delete(deleteVideos)
        }
    }

    /**
     * Stores the count under "clean_db_" followed by the given name, and logs it; this is called
     * once per content type in each pass.
     */
    private fun recordCleanup(deletedKey: String, rowsCount: Int) {
        crashlyticsLogger.putInt("clean_db_$deletedKey", rowsCount)
        Logger.debug("delete $rowsCount orphaned $deletedKey contents")
    }

    private suspend fun deleteOrphanedTopics() {
        realm.write {
            // Keys are collected through the realm field before the query runs in the write scope.
            val topicsInUse = collectTopicKeysInUse().toList()
            val notInCriteria = Criteria.NotInCriteria("key", topicsInUse)
            val orphanedTopics = querySelectNotInWriteScope(NewsTopicDbo::class, notInCriteria).find()
            Logger.debug("delete ${orphanedTopics.size} orphaned topics")
            delete(orphanedTopics)
        }
    }

    /**
     * Union of the article ids listed in every topic and the ids of saved entries that have an
     * article; entries with a null article are skipped, and duplicates collapse in the set.
     */
    private fun collectArticleIdsInUse(): Set<String> {
        val articlesInTopics = realm.query<NewsTopicDbo>()
                .find()
                .map {
                    // Turns each topic into its list of article ids, which is flattened below into
                    // one set.
                    it.articles.toList().map { article -> article.articleId }
                }.flatten()
                .toSet()
        val articlesInSaved = realm.query<SavedArticlesDbo>()
                .find().mapNotNull { it.articleDbo?.articleId }.toSet()
        return articlesInTopics + articlesInSaved
    }

    /**
     * Collects the keys of the topics in use: home config items and selected topics, tags and authors.
     */
    private fun collectTopicKeysInUse(): Set<String> {
        // Only home items with a linked config topic contribute, and they contribute that topic's
        // key; items without one are dropped by mapNotNull.
        val homeConfigItemTopics = realm.query<HomeConfigItemDbo>()
                .find()
                .mapNotNull {
                    val itemKey = it.key
                    val key = it.configTopicDbo?.key
                    when {
                        key != null -> key
                        else -> null
                    }
                }.toSet()

        // One criteria value is shared by the three queries below, and each keeps only rows whose
        // isSelected is true.
        val criteriaIsSelectedTrue = Criteria.EqualCriteria("isSelected", true)
        val configTopicKeys = realm.selectWithCriteriaFlow(ConfigTopicDbo::class, criteriaIsSelectedTrue)
                .find()
                .map { it.key }
                .toSet()
        // Tag keys get a prefix, so tagId 42 becomes "_tag_42".
        val tagsKeys = realm.selectWithCriteriaFlow(TagDbo::class, criteriaIsSelectedTrue)
                .find()
                .map { "_tag_${it.tagId}" }
                .toSet()
        // Author keys are "_authors_" followed by the author's name.
        val authorKeys = realm.selectWithCriteriaFlow(AuthorDbo::class, criteriaIsSelectedTrue)
                .find()
                .map { "_authors_${it.name}" }
                .toSet()

        // Set union, so a key found in several sources appears only once.
        return homeConfigItemTopics + configTopicKeys + tagsKeys + authorKeys
    }

}
