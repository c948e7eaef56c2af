/*
 * Extends TeaserArticleView with two index-based calls, one that shows a tag and one that aligns
 * the teaser.
 */
package app.welverix.teaser

import app.teaser.article.TeaserArticleView
import app.teaser.article.TeaserArticleView.TeaserArticleModel.Body.ArticleTagInfo

internal interface WelveRixTeaserUi : TeaserArticleView {
    fun showTag(index: Int, tag: ArticleTagInfo)

    fun setTagAlignment(index: Int)
}
