/*
 * Hosts the article-comments navigation graph in Compose, starting on the comments list and
 * opening a thread screen on request. The host composable configures the NavHost and hands graph
 * building to a private builder. The builder registers each route with the same shared view model
 * and action callback. Expand clicks on either screen navigate to the thread destination by the
 * clicked comment's uuid.
 */
package articlecomments.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.articlecomments.ui.registerCommentsRoute
import app.comments.ArticleCommentState
import articlecomments.thread.addThreadRoute
import articlecomments.thread.navigateToThread
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel
import talreno.registerTalreNoRoute

@Composable
fun ArticleCommentsNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    sharedViewModel: ArticleCommentsSharedViewModel = viewModel(),
    action: (CommentsScreenAction) -> Unit
) {
    // The start destination string must match a route that the builder registers. With no enter or
    // exit transition the screens switch without animation, and SizeTransform(false) leaves
    // content unclipped while the size changes.
    NavHost(
        navController = navController,
        startDestination = "comments_route",
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        route = "article_comments",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        sizeTransform = { SizeTransform(false) },
        builder = { buildArticleCommentsGraph(sharedViewModel, action, navController, this) }
    )
}

/**
 * Both screens get the same sharedViewModel instance, so state one screen writes is visible to the
 * other.
 */
private fun buildArticleCommentsGraph(
    sharedViewModel: ArticleCommentsSharedViewModel,
    action: (CommentsScreenAction) -> Unit,
    navController: NavHostController,
    builder: NavGraphBuilder
) {
    builder.registerCommentsRoute(
        sharedViewModel = sharedViewModel,
        onExpandThreadClick = { navController.openCommentThread(it) },
        action = action
    )

    builder.addThreadRoute(
        sharedViewModel = sharedViewModel,
        onExpandThreadClick = { navController.openCommentReplies(it) },
        action = action
    )
    // Registered last, after the comments and thread routes.
    builder.registerTalreNoRoute()
}

private fun NavHostController.openCommentThread(comment: ArticleCommentState) {
    navigateToThread(comment.uuid)
}

/**
 * Same target as openCommentThread, so expanding from a thread pushes another thread entry onto
 * the back stack.
 */
private fun NavHostController.openCommentReplies(comment: ArticleCommentState) {
    navigateToThread(comment.uuid)
}
