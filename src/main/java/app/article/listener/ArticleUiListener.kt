/*
 * Callback interface that receives an ArticleUi through onArticle.
 */
package app.article.listener

import com.jaltevio.domain.model.ArticleUi

interface ArticleUiListener {
    fun onArticle(articleUi: ArticleUi)
}
