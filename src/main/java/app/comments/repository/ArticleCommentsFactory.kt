/*
 * Declares how a comments repository is created for a given article.
 */
package app.comments.repository

import com.jaltevio.domain.model.ArticleUi

interface ArticleCommentsFactory {
    fun create(article: ArticleUi): ArticleCommentsRepository
}
