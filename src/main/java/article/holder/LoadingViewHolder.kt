package article.holder

import android.widget.LinearLayout
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the progress row shown while the article's content loads. */
class LoadingViewHolder(itemView: LinearLayout) : ArticleBaseHolder(itemView) {
    override fun bind(articleUi: ArticleUi, content: Content) = Unit
}
