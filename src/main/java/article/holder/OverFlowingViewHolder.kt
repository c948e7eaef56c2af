/*
 * Binds content that mixes paragraphs with a side image and reports taps on the image.
 */
package article.holder

import app.article.adapter.MediaContentViewColors
import app.article.overflow.OverflowingContentView
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.jaltevio.article.fragment.adapter.content.OverFlowingContent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for paragraphs that flow beside a narrow image; a tap on the image opens it. */
class OverFlowingViewHolder(private val overflowingView: OverflowingContentView) : ArticleBaseHolder(overflowingView) {
    override fun bind(articleUi: ArticleUi, content: Content) {
        // Any other content type throws here, so the adapter must send only overflowing content to
        // this holder.
        val overFlowingContent = content as OverFlowingContent
        overflowingView.setColors(MediaContentViewColors.forArticle(itemView.context, articleUi))
        overflowingView.bindContent(overFlowingContent) {
            // The event carries the image from the content captured at this bind.
            clicks.onNext(ArticleEvent.ImageClicked(overFlowingContent.image))
        }
    }
}
