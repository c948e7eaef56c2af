package article.holder

import article.detail.ArticleViewModel.Event as ArticleEvent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import moretags.MoreTagsView

/** Holder for the article's tags; a tap on one opens its topic. */
class MoreTagsViewHolder(private val moreTagsView: MoreTagsView) : ArticleBaseHolder(moreTagsView) {
    override fun bind(articleUi: ArticleUi, content: Content) {
        moreTagsView.setTags(articleUi.tagsList) { tag -> clicks.onNext(ArticleEvent.MoreTagsClicked(tag)) }
    }
}
