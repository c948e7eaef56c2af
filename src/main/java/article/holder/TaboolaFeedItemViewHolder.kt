package article.holder

import android.view.ViewGroup
import app.domain.DomainChecker
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import screen.ScreenViewModel

/** Holder for the Taboola feed at the end of the article; the Taboola SDK fills its container. */
class TaboolaFeedItemViewHolder(
    val feedContainer: ViewGroup,
    private val taboolaController: ScreenViewModel,
    private val domainChecker: DomainChecker
) : ArticleBaseHolder(feedContainer) {
    override fun bind(articleUi: ArticleUi, content: Content) = Unit
}
