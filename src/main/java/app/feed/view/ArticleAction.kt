package app.feed.view

import com.jaltevio.domain.model.ArticleUi

/**
 * A click on an article teaser.
 *
 * @param click the click on the teaser's view.
 * @param position the article's place among the articles of the list.
 * @param articleUi the clicked article.
 */
data class ArticleAction(
    val click: ViewAction,
    val position: Int,
    val articleUi: ArticleUi,
) {
    val index: Int get() = position

    companion object {
        fun create(click: ViewAction, position: Int, articleUi: ArticleUi): ArticleAction =
            ArticleAction(click, position, articleUi)
    }
}
