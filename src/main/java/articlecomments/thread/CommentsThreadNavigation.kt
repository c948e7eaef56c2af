/*
 * Wires a comment-thread destination into a navigation graph and offers a call that opens it. The
 * destination creates its thread view model through a Hilt assisted factory, then renders the
 * thread screen with the callbacks given when the graph is built. navigateToThread fills the
 * thread id into the same route pattern the destination declares.
 */
package articlecomments.thread

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions

import app.comments.ArticleCommentState

import articlecomments.compose.CommentsScreenAction

import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel

fun NavGraphBuilder.addThreadRoute(
    sharedViewModel: ArticleCommentsSharedViewModel,
    onExpandThreadClick: (ArticleCommentState) -> Unit,
    action: (CommentsScreenAction) -> Unit,
) {
    // The factory gets the shared view model's repository and event handle, so the thread view
    // model shares data and UI events with the parent comments screens.
    composable(
        route = "comments_thread_route?thread_id={thread_id}",
        arguments =
            listOf(
                navArgument("thread_id") {
                    type = NavType.StringType
                    nullable = false
                },
            ),
        content = {
            val threadViewModel =
                hiltViewModel<CommentsThreadViewModel, CommentsThreadViewModelFactory> { factory ->
                    factory.create(
                        commentsRepository = sharedViewModel.articleCommentsRepository,
                        uiEventHandle = sharedViewModel.uiEventHandle,
                    )
                }

            ArticleCommentsThreadScreen(
                viewModel = threadViewModel,
                sharedViewModel = sharedViewModel,
                onExpandThreadClick = onExpandThreadClick,
                action = action,
            )
        },
    )
}

/**
 * Uses empty navigation options unless the caller passes its own.
 */
fun NavHostController.navigateToThread(
    threadUuid: String,
    navOptions: NavOptions = navOptions { },
) {
    val route = "comments_thread_route?thread_id=$threadUuid"
    navigate(route, navOptions)
}
