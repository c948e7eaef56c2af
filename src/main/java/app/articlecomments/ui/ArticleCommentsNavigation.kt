/*
 * Adds the "comments_route" destination, whose view model is built by an assisted Hilt factory
 * from the shared view model's repository and event handle, then passed with the callbacks to the
 * screen.
 */
package app.articlecomments.ui

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.comments.ArticleCommentState
import articlecomments.compose.CommentsScreenAction
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel

fun NavGraphBuilder.registerCommentsRoute(
    sharedViewModel: ArticleCommentsSharedViewModel,
    onExpandThreadClick: (ArticleCommentState) -> Unit,
    action: (CommentsScreenAction) -> Unit,
) {
    composable("comments_route") {
        // The assisted factory receives its inputs from the shared view model
        val viewModel: ArticleCommentsViewModel =
            hiltViewModel<ArticleCommentsViewModel, ArticleCommentsViewModelFactory>(
                creationCallback = { factory ->
                    factory.create(sharedViewModel.articleCommentsRepository, sharedViewModel.uiEventHandle)
                },
            )
        ArticleCommentsScreen(
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            onExpandThreadClick = onExpandThreadClick,
            action = action,
        )
    }
}
