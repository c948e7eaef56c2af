/*
 * Defines the one action that requests an article's content, with an optional topic key.
 */
package article.detail

import com.jaltevio.domain.model.ArticleUi

sealed class ArticleDetailAction {
    data class LoadArticleContent(val articleUi: ArticleUi, val topicKey: String?) : ArticleDetailAction()
}
