package article.holder

import ad.AdView
import advert2.AdvertView
import androidx.compose.ui.platform.ComposeView
import app.config.Audience
import app.teaser.holder.Advert
import article.detail.AdsConfig
import article.detail.ArticleDetailFragment
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.domain.model.ArticleStyle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/**
 * Holder for an MPU or banner advert slot inside the article: it shows the ad the article cached for its content,
 * either loaded ahead or loaded here from its config.
 */
class ComposeAdViewHolder(
    private val composeView: ComposeView,
    private val isSubscriptionEnabled: Boolean,
    private val articleStyle: ArticleStyle,
    private val audience: Audience,
    private val hasSelectedTopics: Boolean
) : ArticleBaseHolder(composeView) {

    val adView = AdSlot(composeView)

    override fun bind(articleUi: ArticleUi, content: Content) {
        val cached = adapterContentCache.getCachedContent<Any>(ArticleDetailFragment.DestroyingCacheFactory().cacheId, content)
        composeView.setContent {
            when (cached) {
                is AdView -> AdvertView(cached)
                is AdsConfig -> Advert(audience, articleStyle, cached.advertData, { clicks.onNext(ArticleEvent.SubscriptionTriggerClicked(SubscriptionTrigger.AD_FREE)) }, isSubscriptionEnabled, hasSelectedTopics)
            }
        }
    }

    class AdSlot(private val composeView: ComposeView) {
        fun destroy() = composeView.disposeComposition()
    }
}
