/*
 * Defines the closed set of destinations a caller can request, each as an object or a data class
 * holding the arguments that destination needs. FlowNavigator switches over this set exhaustively.
 */
package app.navigation2

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.MyNotificationsTrigger
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class NavigationFlow {
    data object HomeFeedFlow : NavigationFlow()
    data object SavedArticlesFlow : NavigationFlow()
    data object EditFlow : NavigationFlow()
    data object MyAccountFlow : NavigationFlow()
    data object PodcastFlow : NavigationFlow()
    data object MyNewsFlow : NavigationFlow()
    /**
     * Only articleUi is required; the other fields default to 0 or null when callers omit them.
     */
    data class SingleArticleFlow(
        val articleUi: ArticleUi,
        val welveRixIndex: Int = 0,
        val teaserPosition: Int = 0,
        val utmParams: String? = null,
        val referrer: String? = null,
    ) : NavigationFlow()
    /**
     * articlesIds is converted to an array for the pager action, and teaserPosition and referrer
     * are passed alongside it.
     */
    data class ArticlesPagerFlow(
        val articlesIds: List<String>,
        val welveRixIndex: Int = 0,
        val teaserPosition: Int = 0,
        val referrer: String
    ) : NavigationFlow()
    data class SingleTopicFlow(
        val topicKey: String,
        val activityTitle: String,
        val position: Int = 0,
    ) : NavigationFlow()
    /**
     * As a data class, two AuthFlow values with the same origin and entry compare equal.
     */
    data class AuthFlow(
        val ssoEventOrigin: SsoEventOrigin,
        val authEntry: AuthEntry = AuthEntry.Default,
    ) : NavigationFlow()
    data class SubscriptionFlow(val subscriptionTrigger: SubscriptionTrigger) : NavigationFlow()
    data object PremiumFlow : NavigationFlow()
    data object PuzzlesFlow : NavigationFlow()
    data class CommentsFlow(val articleId: String) : NavigationFlow()
    /**
     * trigger has no default, so callers that skip the earlier defaulted parameters must pass it
     * by name.
     */
    data class MyNotificationsFlow(
        val sectionTitle: String = "",
        val bellPosition: Int = 0,
        val trigger: MyNotificationsTrigger,
    ) : NavigationFlow()
}
