package article.holder

import android.view.View
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the title above the Taboola recommendations at the end of the article. */
class TaboolaFeedTitleViewHolder(itemView: View, private val isSubscriptionEnabled: Boolean) : ArticleBaseHolder(itemView) {
    override fun bind(articleUi: ArticleUi, content: Content) = Unit
}
