/*
 * Outcome of loading articles: the list with its item provider, or a possibly null error.
 */
package articles

import com.jaltevio.article.ui.wrapper.ArticleItemProvider
import com.jaltevio.domain.model.ArticleUi

sealed class ArticlesResult {
    data class Success(val articles: List<ArticleUi>, val handle: ArticleItemProvider) : ArticlesResult()
    data class Error(val throwable: Throwable?) : ArticlesResult()
}
