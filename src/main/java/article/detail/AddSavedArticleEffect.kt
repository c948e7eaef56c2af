/*
 * Suspend-function effect that saves one article, by its id, through the executor's saved-articles
 * repository, passing the id in a one-element list.
 */
package article.detail

import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope

internal class AddSavedArticleEffect(
    private val executor: ArticleDetailExecutor,
    private val articleUi: ArticleUi
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.savedArticlesRepository.saveArticles(
            listOf(articleUi.articleId)
        )
    }
}
