/*
 * Composes the comments screen: on first composition it sends a tracking event to the shared view
 * model, then builds the state the scaffold needs and passes it down inside the brand theme. The
 * view model's UI state, the navigation controller, the focus requester and the remembered holders
 * are created once and handed to ScreenScaffoldContent, whose result is then called.
 * screenTitleRes turns back stack changes into a title resource, and TopBarActions sends every
 * click back as a CommentsUiEvent through onAction.
 */
package articlecomments.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.colors.AppTheme
import theme.BrandTheme
import app.comments.ArticleCommentState
import app.comments3.CommentSortOrder
import app.comments.state.CommentsUiEvent
import app.designsystem.components.Spacer
import app.designsystem.components.dropDownButtonPlaceholder
import app.designsystem.components.topAppBarDropDownButton
import resources.CommentStrings
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/*
 * Top level composable screen for comments.
 */
@Composable
fun ArticleCommentsTopLevelScreen(
    viewModel: ArticleCommentsSharedViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
) {
    // UI Action
    LaunchedEffect(Unit) { viewModel.onAction(CommentsUiEvent.TrackCommentsOpenedEvent) }

    // UI State
    val coroutineScope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED, and the State is passed on unread so
    // only readers of value recompose.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The back stack belongs to this screen, and ScreenContent pops it before falling back to
    // onBack.
    val navController = rememberNavController()
    val focusRequester = remember { FocusRequester() }
    // Starts as null and survives recomposition, shared by reference with the scaffold content.
    val screenState = remember { mutableStateOf<ArticleCommentState?>(null) }
    val isShown = remember { mutableStateOf(false) }
    val isShown1 = remember { mutableStateOf(false) }

    BrandTheme {
        // Remembered inside the theme so the same host, and any queued snackbar, survives
        // recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        // Resolved during composition because stringResource is composable and cannot be called
        // from later callbacks.
        val errorMessage = stringResource(CommentStrings.error_no_connection)

        // Makes the snackbar host available to everything below the scaffold.
        CompositionLocalProvider(
            scaffoldStateLocal provides snackbarHostState,
            content = { ScreenScaffoldContent(
                navController,
                onBack,
                viewModel,
                uiState,
                coroutineScope,
                errorMessage,
                focusRequester,
                isShown,
                screenState,
                snackbarHostState,
                isShown1,
            )() },
        )
    }
}

/*
 * Composable function that computes the title for a screen from a navigation controller.
 * The resulting state stays in sync when the navigation destination changes.
 */
@Composable
internal fun screenTitleRes(navController: NavHostController): State<Int> {
    // Default title shown until the first back stack entry is handled.
    val titleRes = remember { mutableStateOf(CommentStrings.comments) }

    // Keyed on Unit so collection starts once, and launchIn ties it to the effect scope, which is
    // cancelled when this leaves composition.
    LaunchedEffect(Unit) {
        // distinctUntilChanged skips equal consecutive entries, so the title handler does not
        // rerun for them.
        navController.currentBackStackEntryFlow
            .distinctUntilChanged()
            .onEach(RouteTitleCoroutine(titleRes))
            .launchIn(this)
    }
    return titleRes
}

/*
 * Actions shown in the top bar: rules button, divider and sort drop-down.
 */
@Composable
internal fun TopBarActions(
    sortOrder: CommentSortOrder,
    onAction: (CommentsUiEvent) -> Unit,
) {
    dropDownButtonPlaceholder(
        text = stringResource(CommentStrings.rules),
        onDropDownButtonClick = {
            onAction(
                CommentsUiEvent.OpenRulesEvent
            )
        },
    )
    Spacer(
        color = AppTheme.colors.contentLayer.mutedForeground,
    )
    // Offers every sort order in declaration order, labels each through labelRes, and wraps the
    // picked entry in SelectSortTypeUiEvent.
    topAppBarDropDownButton(
        text = stringResource(CommentStrings.sort),
        selectedItem = sortOrder,
        dropDownItems = CommentSortOrder.entries,
        onDropDownItemClicked = { type ->
            onAction(
                CommentsUiEvent.SelectSortTypeUiEvent(
                    type
                )
            )
        },
        labels = CommentSortOrder::labelRes,
    )
}
