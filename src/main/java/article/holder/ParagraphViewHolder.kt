/*
 * Shows a paragraph's body in a text view whose link handling comes from the app's dependencies.
 */
package article.holder

import android.view.View
import app.article.adapter.MediaContentViewColors
import app.di3.AppDependencies
import com.jaltevio.article.fragment.paragraph.ParagraphContentTypeView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ParagraphContent

/** Holder for a text block: its HTML body, links opened through the app's link handling. */
class ParagraphViewHolder(itemView: View, dependency: AppDependencies) : ArticleBaseHolder(itemView) {

    private val paragraphView = itemView as ParagraphContentTypeView

    init {
        // Set once per holder, since the movement method does not depend on the article.
        paragraphView.movementMethod = dependency.domainPolicy()
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        val colors = MediaContentViewColors.forArticle(itemView.context, articleUi)
        // The link colour follows the article's colours on each bind. The content must be
        // paragraph content, or the cast throws.
        paragraphView.setLinkTextColor(colors.paragraphLinkColor)
        paragraphView.setParagraphText((content as ParagraphContent).body)
    }
}
