/*
 * Builds diagnostic rows about the database: one row per table with its row count, and counts of
 * orphaned records. Each list opens with a single-argument row, followed by rows that pair a label
 * with a count written as a string. Most counts load a full list from a DAO and take its size; the
 * orphaned content-item count instead comes from a dedicated count call.
 */
package app.news.api

import io.ArticleRepository
import app.config2.TopicConfigStore
import app.dbhealth.DbHealthRepository
import app.dbhealth.DbHealthRow
import savedarticles.SavedArticlesDao as BookmarkDao
import orphaned.OrphanedDao
import dao.TopicDao as TopicDao2
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.content.GalleryContentDbo
import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.data.news.db.tag.TagDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo
import content.repository.ContentRepository
import javax.inject.Inject

class DatabaseStatsProvider @Inject constructor(
    private val topicConfigDataSource: TopicConfigStore,
    private val topicDao: TopicDao2,
    private val articleDao: ArticleRepository,
    private val contentDao: ContentRepository,
    private val bookmarkDao: BookmarkDao,
    private val orphanedDataSource: OrphanedDao,
) : DbHealthRepository {

    /**
     * Labels are the simple class names of the stored object types. Each count loads every record
     * from its source, so the cost grows with the table size. Gallery and Twitter contents are
     * counted in their own rows, apart from ContentDbo.
     */
    override fun getTableRowCounts(): List<DbHealthRow> {
        return listOf(
            DbHealthRow("Realm"),
            DbHealthRow(ConfigTopicDbo::class.java.simpleName, topicConfigDataSource.getAllTopics().size.toString()),
            DbHealthRow(NewsTopicDbo::class.java.simpleName, topicDao.getNewsTopics().size.toString()),
            DbHealthRow(TagDbo::class.java.simpleName, topicDao.getTags().size.toString()),
            DbHealthRow(AuthorDbo::class.java.simpleName, topicDao.getAuthors().size.toString()),
            DbHealthRow(ArticleDbo::class.java.simpleName, articleDao.getAllArticles().size.toString()),
            DbHealthRow(ContentDbo::class.java.simpleName, contentDao.getAllContents().size.toString()),
            DbHealthRow(SavedArticlesDbo::class.java.simpleName, bookmarkDao.getAll().size.toString()),
            DbHealthRow(GalleryContentDbo::class.java.simpleName, contentDao.getGalleryContents().size.toString()),
            DbHealthRow(TwitterContentDbo::class.java.simpleName, contentDao.getTwitterContents().size.toString()),
        )
    }

    /**
     * The topic, article and content rows are sizes of the orphaned lists, while content items
     * comes from countOrphanedContents, so the two content rows can show different numbers.
     */
    override fun getOrphanedDataStats(): List<DbHealthRow> {
        return listOf(
            DbHealthRow("Orphaned data"),
            DbHealthRow("topics", orphanedDataSource.orphanedTopics.size.toString()),
            DbHealthRow("articles", orphanedDataSource.orphanedArticles.size.toString()),
            DbHealthRow("contents", orphanedDataSource.orphanedContents.size.toString()),
            DbHealthRow("content items", orphanedDataSource.countOrphanedContents().toString()),
        )
    }
}
