/*
 * Gives the article head view its app config once. Then each bind builds a fresh presenter and
 * author timestamp controller from the shared dependencies and binds the article. The row must be
 * an ArticleLeadMediaView, or construction fails on the cast.
 */
package article.holder

import android.view.View
import app.di3.AppDependencies
import com.jaltevio.article.fragment.leadmedia.ArticleLeadMediaView
import com.jaltevio.article.fragment.leadmedia.AuthorTimestampController
import com.jaltevio.article.fragment.leadmedia.LeadMediaPresenter
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the article's head: tag, headline, lead text, authors, date and lead media. */
class LeadMediaViewHolder(itemView: View, private val dependency: AppDependencies) : ArticleBaseHolder(itemView) {

    private val leadMediaView = itemView as ArticleLeadMediaView

    init {
        leadMediaView.flavorConfig = dependency.flavorConfig()
        leadMediaView.configRepository = dependency.subscriptionRepository()
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        val context = itemView.context
        // Created anew on every bind with the IO and main dispatchers, so no controller is shared
        // between rebinds.
        val authorTimestampController = AuthorTimestampController(
            context,
            leadMediaView,
            dependency.articleLoader(),
            dependency.analyticsRepository(),
            dependency.ioDispatcher(),
            dependency.mainDispatcher()
        )
        // The view gets its presenter and the click stream before it is bound.
        leadMediaView.attach(
            LeadMediaPresenter(context, leadMediaView, authorTimestampController, dependency.networkChecker(), dependency.flavorConfig().publisherName),
            clicks
        )
        leadMediaView.bind(articleUi, content)
    }
}
