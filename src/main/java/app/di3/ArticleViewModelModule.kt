/*
 * Builds article screen objects from a SavedStateHandle that must hold an ArticleUi under the key
 * "articleUi". Both builders throw IllegalArgumentException when it is absent.
 * createArticleViewModel hands the article and a main-thread scope to a tracker factory.
 * createArticleAnalytics turns the article plus optional utm and referrer strings into a tracking
 * model for an ARTICLE-level analytics event.
 */
package app.di3

import app.analytics3.ArticleAnalytics
import androidx.lifecycle.SavedStateHandle
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.toUtmParams
import app.analytics2.AnalyticsEventFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import article.mapping.toTrackingModel
import app.navigation5.NavigationLevel
import app.url.query.QueryStringUtil
import dagger.hilt.android.ViewModelLifecycle as LifecycleScope
import app.article.listener.ArticleTracker.ArticleTrackerFactory as SourceModel
import app.article.listener.ArticleTracker

object ArticleViewModelModule {

    fun createArticleViewModel(
        handle: SavedStateHandle,
        lifecycleScope: LifecycleScope,
        factory: SourceModel
    ): ArticleTracker {
        val article =
            handle.get<ArticleUi>("articleUi")
                ?: throw IllegalArgumentException("Missing article")

        // Runs on Main.immediate. The SupervisorJob keeps one failed child from cancelling the
        // others, and the cleared listener cancels the whole scope when the lifecycle ends, so its
        // work does not outlive the screen.
        val mainImmediateScope =
            CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
                .apply {
                    lifecycleScope.addOnClearedListener {
                        cancel()
                    }
                }

        return factory.create(
            article,
            mainImmediateScope
        )
    }

    fun createArticleAnalytics(
        handle: SavedStateHandle,
        articleAnalyticsFactory: AnalyticsEventFactory
    ): ArticleAnalytics {
        val articleUi = handle.get<ArticleUi>("articleUi")
        requireNotNull(articleUi) { "Missing article" }
        // A missing "utmParams" entry leaves utmParams null for the tracking model, and referrer
        // may be null too.
        val utmParamsMap =
            handle.get<String>("utmParams")?.let {
                QueryStringUtil.parseQuery(it, "|")
            }
        val utmParams = utmParamsMap?.toUtmParams()
        val referrer = handle.get<String>("referrer")
        val article = toTrackingModel(articleUi, utmParams, referrer)
        return articleAnalyticsFactory.createEvent(article, NavigationLevel.ARTICLE)
    }
}
