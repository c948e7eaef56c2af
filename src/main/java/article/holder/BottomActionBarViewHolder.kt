package article.holder

import android.view.View
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the gap the bottom action bar leaves at the end of the article. */
class BottomActionBarViewHolder(itemView: View) : ArticleBaseHolder(itemView) {
    override fun bind(articleUi: ArticleUi, content: Content) = Unit
}
