package article.holder

import android.view.View
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for a row the article can't show: an empty container. */
class EmptyViewHolder(itemView: View) : ArticleBaseHolder(itemView) {
    override fun bind(articleUi: ArticleUi, content: Content) = Unit
}
