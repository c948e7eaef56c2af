/*
 * Contract for fetching articles as a Result that carries either the list or a Throwable, saving
 * or removing articles by id, and exposing a batch size.
 */
package app.article4

import com.jaltevio.domain.model.ArticleUi
import result.Result

interface ArticleRepository {
    suspend fun fetchArticles(): Result<List<ArticleUi>, Throwable>
    suspend fun saveArticles(articleIds: List<String>)
    suspend fun removeArticles(articleIds: List<String>)
    val batchSize: Int
}
