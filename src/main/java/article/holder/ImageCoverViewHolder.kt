/*
 * Binds an image block through a presenter with the shared caption settings and turns row taps
 * into image events. The presenter keeps the bound content for the click handler.
 */
package article.holder

import android.view.View
import app.article.adapter.MediaContentViewColors
import app.di3.AppDependencies
import article.cover.ArticleCover
import article.cover.ImageCover
import article.detail.ArticleViewModel.Event as ArticleEvent
import article.image.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent

/** Holder for an image block: the picture with its caption and credit; a tap opens it. */
class ImageCoverViewHolder(itemView: View, dependency: AppDependencies) : ArticleBaseHolder(itemView), View.OnClickListener {

    private val presenter: ArticleCover

    init {
        itemView.setOnClickListener(this)
        val context = itemView.context
        presenter = ImageCover(context, ArticleCover.captionConfig, dependency.networkChecker(), dependency.flavorConfig().appLogoResId)
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        (itemView as ArticleCoverView).apply {
            // Colours are set before binding. The row must be an ArticleCoverView, or the cast
            // throws.
            setColors(MediaContentViewColors.forArticle(itemView.context, articleUi))
            presenter.bind(this, articleUi, content)
        }
    }

    /**
     * Taps send an event only when the presenter's content is image content; any other content
     * does nothing.
     */
    override fun onClick(v: View) {
        (presenter.content as? ImageContent)?.let { clicks.onNext(ArticleEvent.ImageClicked(it)) }
    }
}
