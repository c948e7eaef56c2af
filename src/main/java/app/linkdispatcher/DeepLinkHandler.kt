/*
 * Routes the data uri of an intent that reaches the main activity. The uri is first sent to
 * analytics. Non-web uris then go to the navigation graph, and web urls go to an outside app, the
 * in-app browser or the article screen, depending on their domain and article id.
 */
package app.linkdispatcher

import android.app.Activity
import android.content.Intent
import activity.result.ActivityResultHandler
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.account3.AccountSession
import app.analytics3.ArticleOrigin
import app.analytics3.DeepLinkHandler as AnalyticsRepository
import app.article3.ArticleUrl
import app.domain.DomainChecker
import app.main.res.ViewIds.frMainNavHost
import app.navigation2.navigate as navigateTo
import app.navigation3.LinkNavigator
import deeplink.DeepLink

/**
 * Routes the links that open MainActivity: the app's own addresses to their screens, article pages of the
 * app's domains to the article screen, other pages of those domains to the in-app browser, the rest outside.
 */
class DeepLinkHandler(
    private val linkDispatcherNavigatable: LinkNavigator,
    private val analyticsRepository: AnalyticsRepository,
    private val domainChecker: DomainChecker,
    private val subscriptionRepository: AccountSession,
) : ActivityResultHandler {

    override fun handleResult(activity: Activity, intent: Intent?) {
        // An intent without data is ignored, and nothing is logged.
        val uri = intent?.data ?: return
        // The activity must be a FragmentActivity that holds a NavHostFragment under
        // frMainNavHost; otherwise these casts throw.
        val fragmentActivity = activity as FragmentActivity
        val navController = (fragmentActivity.supportFragmentManager.findFragmentById(frMainNavHost) as NavHostFragment).navController
        analyticsRepository.openUri(uri.toString())

        // A custom-scheme uri opens only if the graph declares a matching deep link; otherwise it
        // is dropped.
        if (uri.scheme != "http" && uri.scheme != "https") {
            if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)
            return
        }

        val url = uri.toString()
        val articleUrl = ArticleUrl(url)
        // An articleID extra takes precedence over the id parsed from the url. The utmParams and
        // referrer extras read below are the ones LinkDispatcher.openWithCampaign puts on the
        // intent.
        val articleId = intent.getStringExtra("articleID") ?: articleUrl.articleId
        // The domain check comes first, so a link outside the accepted domains goes to an outside
        // app even when it carries an articleID extra. For an article, utm params fall back to the
        // url query and the referrer to the deep-link origin. launchSingleTop avoids stacking a
        // second copy of the destination when it is already on top.
        when {
            !domainChecker.isAcceptableDomain(articleUrl.domain.orEmpty(), includeDefault = true) ->
                linkDispatcherNavigatable.openExternalUrl(activity, url)

            // An empty id, whether from the extra or the url, opens the page of an accepted domain
            // in the in-app browser.
            articleId.isEmpty() -> linkDispatcherNavigatable.openInAppBrowser(activity, url)

            else -> navController.navigateTo(
                DeepLink.ExternalArticle(
                    articleId = articleId,
                    utmParams = intent.getStringExtra("utmParams") ?: uri.query,
                    referrer = intent.getStringExtra("referrer") ?: ArticleOrigin.DEEP_LINK.value,
                ),
                navOptions { launchSingleTop = true },
            )
        }
    }
}
