/*
 * Shows a list of comments with a top bar, a snackbar host and a scroll-to-top button around the
 * content. The view model's state drives the title and the selected sort mode. A dropdown in the
 * top bar sends the chosen sort mode back to the view model as an event. One lazy list state is
 * passed to both the content and the button, so the button scrolls the same list the user sees.
 */
package talreno

import app.colors.AppTheme
import theme.BrandTheme
import app.comments.CommentViewMode
import app.comments.state.CommentsListEvent
import app.designsystem.components.FilledTopAppBar
import app.designsystem.components.topAppBarDropDownButton
import articlecomments.R
import articlecomments.ui.components.getScrollTopFabVisibility as GetScrollTopFabVisibility
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch

@Composable
fun ArticleTalreNoScreen(
    onBack: () -> Unit = {},
    viewModel: ArticleTalreNoViewModel = hiltViewModel(),
    onLogEvent: (String) -> Unit = {},
) {
    // Keyed on Unit, so the screen-view event is sent once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(CommentsListEvent.TrackScreenViewedEvent)
    }
    BrandTheme {
        val navController = rememberNavController()
        // Collection pauses while the lifecycle is below STARTED, so state updates are not
        // collected in the background.
        val state by viewModel.state().collectAsStateWithLifecycle()
        val snackbarHostState = remember { SnackbarHostState() }
        val moveToFront = rememberLazyListState()
        // Starts false, so the scroll-to-top button stays hidden until the visibility helper first
        // reports a value for the list position.
        var secondToLastOfCommentFooterAdapter by remember { mutableStateOf(false) }
        // Tracks whether the scroll-to-top button should be shown for the list position
        GetScrollTopFabVisibility(moveToFront) { secondToLastOfCommentFooterAdapter = it }
        val isGlobalSession = rememberCoroutineScope()
        // Only an explicit false gives the count-prefixed title; for example, a count of 12 gives
        // "12 " followed by the history string. Any other value shows the "my comments" title.
        val title = if (state.isCurrentUser == false) {
            "${state.count} ${stringResource(R.string.comments_history)}"
        } else {
            stringResource(R.string.my_comments)
        }
        // The traversal group keeps the screen's accessibility focus order together. If the local
        // nav controller has nothing to pop, the back arrow calls onBack instead.
        Scaffold(
            modifier = Modifier.fillMaxWidth().semantics { isTraversalGroup = true },
            topBar = {
                FilledTopAppBar(
                    title,
                    { TalreNoTopBarActions(state.sortType, viewModel::handleAction) },
                    onNavigationClick = {
                        if (!navController.popBackStack()) onBack()
                    },
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState) { data -> Snackbar(snackbarData = data) }
            },
            floatingActionButton = {
                if (secondToLastOfCommentFooterAdapter && snackbarHostState.currentSnackbarData == null) {
                    // The button appears only while no snackbar is shown. The scroll runs in the
                    // composition's coroutine scope, so it is cancelled if the screen leaves
                    // composition mid-scroll.
                    FloatingActionButton(onClick = {
                        isGlobalSession.launch(block = ScrollToTopEffect(moveToFront))
                    }) {
                        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                    }
                }
            },
            containerColor = AppTheme.colors.backgroundLayer.fill,
        ) { padding ->
            ArticleTalreNoContent(Modifier.padding(padding).fillMaxWidth(), viewModel, onLogEvent, moveToFront)
        }
    }
}

/**
 * Builds a dropdown labelled with the current mode's title that lists every CommentViewMode entry,
 * each labelled through labelRes.
 */
@Suppress("FunctionName")
@Composable
internal fun TalreNoTopBarActions(
    type: CommentViewMode,
    onAction: (CommentsListEvent) -> Unit,
) {
    // Inside the click lambda, type is the clicked entry, which shadows the parameter. The event
    // therefore carries the newly picked mode rather than the current one.
    topAppBarDropDownButton(
        text = stringResource(type.titleRes),
        selectedItem = type,
        dropDownItems = CommentViewMode.entries,
        onDropDownItemClicked = { type ->
            onAction(CommentsListEvent.SelectSortTypeEvent(type))
        },
        labels = CommentViewMode::labelRes,
    )
}
