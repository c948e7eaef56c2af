/*
 * Contract for reading and purging unreferenced news articles, topics and content, with a count of
 * orphaned content-type rows.
 */
package orphaned

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.content.ContentDbo
import com.jaltevio.data.news.db.topic.NewsTopicDbo

interface OrphanedDataSource {

    val orphanedArticles: List<ArticleDbo>
    val orphanedTopics: List<NewsTopicDbo>
    val orphanedContents: List<ContentDbo>

    fun countOrphanedContents(): Int

    suspend fun deleteOrphanedData()
}
