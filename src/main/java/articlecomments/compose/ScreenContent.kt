package articlecomments.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.comments.state.CommentsUiState
import app.designsystem.components.FilledTopAppBar
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel

/*
 * Top app bar of the comments screen with the title of the current destination.
 */
internal class ScreenContent(
    private val navController: NavHostController,
    private val onBack: () -> Unit,
    private val viewModel: ArticleCommentsSharedViewModel,
    private val uiState: State<CommentsUiState>,
) {

    @Composable
    operator fun invoke() {
        FilledTopAppBar(
            stringResource(screenTitleRes(navController).value),
            {
                // Reading uiState.value inside this lambda ties recomposition of the actions to
                // sort-type changes; every action goes straight to the view model.
                TopBarActions(uiState.value.sortType) { viewModel.onAction(it) }
            },
            onNavigationClick = {
                // Leaves the screen once there is nothing left to pop.
                if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
                    // Also reached when popBackStack returns false, so the back arrow never ends
                    // up doing nothing.
                    onBack()
                }
            },
        )
    }
}
