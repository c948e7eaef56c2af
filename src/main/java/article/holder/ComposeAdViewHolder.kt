package article.holder

import androidx.compose.ui.platform.ComposeView
import app.config.Audience
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for an MPU or banner advert slot inside the article; the ad SDK draws into its compose view. */
class ComposeAdViewHolder(
    composeView: ComposeView,
    private val isSubscriptionEnabled: Boolean,
    private val articleStyle: ArticleStyle,
    private val audience: Audience,
    private val hasSelectedTopics: Boolean
) : ArticleBaseHolder(composeView) {

    val adView = AdSlot(composeView)

    override fun bind(articleUi: ArticleUi, content: Content) = Unit

    class AdSlot(private val composeView: ComposeView) {
        fun destroy() = composeView.disposeComposition()
    }
}
