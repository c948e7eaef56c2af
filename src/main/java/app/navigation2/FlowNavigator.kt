/*
 * Turns each NavigationFlow value into a call on a Navigation component NavController, using the
 * global actions generated in NavigationDirections. A controller must be set with setNavController
 * before navigate is called. The controller is held in one mutable field, and a later call
 * replaces it, so later navigations go to the new controller. Flows without data map to
 * argument-free actions, while data-carrying flows copy their properties into the action's
 * arguments.
 */
package app.navigation2

import androidx.navigation.NavController
import app.navigation2.NavigationFlow.*

class FlowNavigator {
    // Lateinit, so reading it before setNavController runs throws
    // UninitializedPropertyAccessException.
    private lateinit var navController: NavController

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    // The when is exhaustive over the sealed NavigationFlow, so adding a new subclass fails
    // compilation until a branch is added here. Objects match by equality, and data classes match
    // by an is-check that smart-casts navigationFlow for reading its properties.
    fun navigate(navigationFlow: NavigationFlow) = when (navigationFlow) {
        HomeFeedFlow -> navController.navigate(NavigationDirections.actionGlobalHomeFeed())
        SavedArticlesFlow -> navController.navigate(NavigationDirections.actionGlobalSavedArticles())
        EditFlow -> navController.navigate(NavigationDirections.actionGlobalEdit())
        MyAccountFlow -> navController.navigate(NavigationDirections.actionGlobalMyAccount())
        PodcastFlow -> navController.navigate(NavigationDirections.actionGlobalPodcast())
        MyNewsFlow -> navController.navigate(NavigationDirections.actionGlobalMyNews())
        is AuthFlow -> navController.navigate(NavigationDirections.actionGlobalAuth(ssoOrigin = navigationFlow.ssoEventOrigin, authEntry = navigationFlow.authEntry))
        is ArticlesPagerFlow -> navController.navigate(NavigationDirections.actionGlobalArticlesPager(navigationFlow.articlesIds.toTypedArray(), navigationFlow.teaserPosition, navigationFlow.referrer))
        is SingleArticleFlow -> navController.navigate(
            NavigationDirections.actionGlobalSingleArticle(
                articleUi = navigationFlow.articleUi,
                welveRixIndex = navigationFlow.welveRixIndex,
                teaserPosition = navigationFlow.teaserPosition,
                utmParams = navigationFlow.utmParams,
                referrer = navigationFlow.referrer,
            )
        )
        is SingleTopicFlow -> navController.navigate(NavigationDirections.actionGlobalSingleTopic(activityTitle = navigationFlow.activityTitle, position = navigationFlow.position, topicKey = navigationFlow.topicKey))
        is SubscriptionFlow -> navController.navigate(NavigationDirections.actionGlobalSubscription(trigger = navigationFlow.subscriptionTrigger))
        // The premium and puzzles flows carry no data, so their actions take no arguments.
        PremiumFlow -> navController.navigate(NavigationDirections.actionGlobalPremium())
        PuzzlesFlow -> navController.navigate(NavigationDirections.actionGlobalPuzzles())
        is CommentsFlow -> navController.navigate(NavigationDirections.actionGlobalArticleComments(articleId = navigationFlow.articleId))
        is MyNotificationsFlow -> navController.navigate(
            NavigationDirections.actionGlobalMyNotifications(
                sectionTitle = navigationFlow.sectionTitle,
                trigger = navigationFlow.trigger,
                bellPosition = navigationFlow.bellPosition,
            )
        )
    }
}
