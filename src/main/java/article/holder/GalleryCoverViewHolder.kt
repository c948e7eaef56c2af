/*
 * Binds a gallery block's cover through a presenter and turns taps on the whole row into gallery
 * events. The presenter keeps the bound content, and the click handler reads it back.
 */
package article.holder

import android.view.View
import app.article.adapter.MediaContentViewColors
import app.di3.AppDependencies
import article.cover.ArticleCover
import article.cover.GalleryCover
import article.detail.ArticleViewModel.Event as ArticleEvent
import article.image.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for a gallery block: its cover with caption; a tap opens the gallery. */
class GalleryCoverViewHolder(itemView: View, dependency: AppDependencies) : ArticleBaseHolder(itemView), View.OnClickListener {

    private val presenter: ArticleCover

    init {
        itemView.setOnClickListener(this)
        val context = itemView.context
        presenter = GalleryCover(context, dependency.networkChecker(), dependency.flavorConfig().appLogoResId)
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        (itemView as ArticleCoverView).apply {
            // Colours come from the article before the presenter binds. The row must be an
            // ArticleCoverView, or the cast throws.
            setColors(MediaContentViewColors.forArticle(itemView.context, articleUi))
            presenter.bind(this, articleUi, content)
        }
    }

    override fun onClick(v: View) {
        // Sends the content the presenter last bound.
        clicks.onNext(ArticleEvent.GalleryClicked(presenter.content))
    }
}
