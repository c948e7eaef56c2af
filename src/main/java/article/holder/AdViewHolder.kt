package article.holder

import android.view.ViewGroup
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/**
 * Holder for an ad view; it has nothing to bind.
 */
class AdViewHolder(adView: ViewGroup) : ArticleBaseHolder(adView) {

    override fun bind(articleUi: ArticleUi, content: Content) {}

}
