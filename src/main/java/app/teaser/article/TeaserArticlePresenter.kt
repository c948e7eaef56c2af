package app.teaser.article

import app.teaser.article.TeaserArticleView.TeaserArticleModel.Body
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi

/**
 * Presenter for an article teaser.
 *
 * @param view the view that this presenter is showing.
 * @param articleModelMapper the mapper to map the article to the view model.
 * @param isCommentingEnabled determines whether commenting is allowed.
 */
class TeaserArticlePresenter(
    private val view: TeaserArticleView,
    private val articleModelMapper: ArticleModelMapper,
    private val isCommentingEnabled: Boolean
) {
    private var currentArticle: ArticleUi? = null

    private fun refreshCommentCount(article: ArticleUi) {
        val count = article.commentsCount
        applyCommentCount(count)
    }

    private fun applyCommentCount(count: Int) {
        currentArticle?.commentsCount = count
        view.showCommentCount(
            isCommentingEnabled,
            currentArticle?.isCommentsEnabled ?: false,
            count
        )
    }

    fun isCommentable(articleUi: ArticleUi?): Boolean {
        return articleUi?.isCommentsEnabled == true
    }

    /**
     * Render the given article [ArticleUi] with an optional [ArticleStyle],
     * which is used instead of the article's own style when it is not null.
     */
    fun bind(articleUi: ArticleUi, sectionStyle: ArticleStyle? = null) {
        currentArticle = articleUi

        view.showArticle(articleModelMapper.map(articleUi, sectionStyle = sectionStyle))
        refreshCommentCount(articleUi)
    }

    fun mapTag(articleUi: ArticleUi): Body.ArticleTagInfo {
        return articleModelMapper.mapTag(articleUi)
    }

    fun isCommentingEnabled(): Boolean {
        return isCommentingEnabled
    }

    fun refresh() {
        currentArticle?.let {
            refreshCommentCount(it)
        }
    }

    fun clear() {
        view.clear()
    }
}
