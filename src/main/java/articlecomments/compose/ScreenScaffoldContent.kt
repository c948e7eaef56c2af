/*
 * Builds the comments screen Scaffold out of state holders supplied by the caller, filling the top
 * bar, post bar, snackbar host, scroll-up fab and navigation body slots. The nav host body reports
 * CommentsScreenAction values, and handleAction turns them into writes on the shared postBarShown,
 * scrollFabShown and replyTarget states. Recomposition then shows or hides the bottom bar and fab
 * from those states. A post goes to the view model only while commenting is enabled; otherwise a
 * snackbar is launched in the given scope.
 */
package articlecomments.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController
import articlecomments.ui.components.PostCommentBottomBar
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import designsystem.ExtendedFabIcon
import app.comments.ArticleCommentState
import resources.CommentDrawables
import app.comments.state.CommentsUiEvent
import app.comments.state.CommentsUiState
import app.colors.AppTheme

/**
 * Represents the Scaffold of the Screen.
 *
 * It includes the rendering of the top bar, the bottom bar, the
 * snackbar and the scroll to top button
 */
internal class ScreenScaffoldContent(

    private val navController: NavHostController,
    private val onBack: () -> Unit,
    private val viewModel: ArticleCommentsSharedViewModel,
    private val uiState: State<CommentsUiState>,
    private val scope: CoroutineScope,
    private val snackbarLabel: String,
    private val focusManager: FocusRequester,
    private val postBarShown: MutableState<Boolean>,
    private val replyTarget: MutableState<ArticleCommentState?>,
    private val snackbarHostState: SnackbarHostState,
    private val scrollFabShown: MutableState<Boolean>,

    ) {

    /**
     * Composes the scaffold content.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        Scaffold(
            Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
            topBar = { ScreenContent(navController, onBack, viewModel, uiState)() },
            bottomBar = { renderContent() },
            snackbarHost = { renderTopBar() },
            floatingActionButton = { renderScrollUpFab() },
            containerColor = AppTheme.colors.backgroundLayer.fill,
            content = { paddingValues -> renderBody(paddingValues) },
        )
    }

    /**
     * Renders the bottom bar where the user can write their comment
     * and see if they have a reply target
     */
    @Composable
    private fun renderContent() {
        // The bar is composed only while postBarShown is true, and handleAction sets that flag
        // whenever the body sends UpdatePostBarState.
        if (postBarShown.value) {
            val notLoggedIn = !uiState.value.isLoggedIn
            val replyComment = replyTarget.value

            PostCommentBottomBar(
                onPostClick = { text: String, comment: ArticleCommentState? ->
                    if (!viewModel.getCommentingEnabled()) {
                        // With commenting disabled, the text is dropped and the SnackbarEffect
                        // block is launched in scope with the host and label, since this click
                        // callback cannot suspend.
                        scope.launch(block = SnackbarEffect(snackbarHostState, snackbarLabel))
                    } else {
                        // comment is whatever the bar hands back with the text, and it is passed
                        // on unchanged inside the event.
                        viewModel.onAction(CommentsUiEvent.PostCommentEvent(text, comment))
                    }
                },
                showSend = notLoggedIn,
                onUserInteraction = { viewModel.onAction(CommentsUiEvent.PostCommentEvent("")) },
                replyTo = replyComment,
                focusRequester = focusManager,
                onDismiss = { replyTarget.value = null },
            )
        }
    }

    /**
     * Renders the snackbar over the content
     */
    @Composable
    private fun renderTopBar() {
        // The host draws each snackbar with the shared snackbarLambda from
        // CommentsScreenComposables.
        SnackbarHost(snackbarHostState, snackbar = CommentsScreenComposables.snackbarLambda)
    }

    /**
     * Renders the extended fab icon that will move the user's
     * scroll position to the top.
     */
    @Composable
    private fun renderScrollUpFab() {
        // The fab follows scrollFabShown, which handleAction sets from UpdateScrollFabState.
        if (scrollFabShown.value) {
            var fabModifier: Modifier = Modifier
            // IME inset padding is applied only while a snackbar is showing, so the fab's position
            // changes with both the snackbar and the keyboard.
            if (snackbarHostState.currentSnackbarData != null) {
                fabModifier = fabModifier.windowInsetsPadding(WindowInsets.ime)
            }
            val scrollUpIcon = CommentDrawables.ic_scroll_up

            // A click sends ScrollToPositionEvent(0), so the scroll to the first item goes through
            // the view model rather than through any list state held here.
            ExtendedFabIcon(
                fabModifier,
                scrollUpIcon,
                "Scroll up to the first visible item",
                { viewModel.onAction(CommentsUiEvent.ScrollToPositionEvent(0)) },
            )
        }
    }

    /**
     * Renders the body which is the CommentsContent, padded by the
     * Scaffold's inner padding.
     */
    @Composable
    private fun renderBody(paddingValues: PaddingValues) {
        // The Scaffold's inner padding keeps the nav host clear of the bars, and each action the
        // nav host emits is routed to handleAction.
        ArticleCommentsNavHost(
            Modifier.padding(paddingValues),
            navController,
            viewModel,
        ) { action: CommentsScreenAction ->
            handleAction(action)
        }
    }

    /**
     * Handles each CommentsScreenAction sent by the CommentsContent
     */
    private fun handleAction(action: CommentsScreenAction) {
        when (action) {
            is CommentsScreenAction.UpdatePostBarState -> {
                postBarShown.value = action.isPostBarVisible
                // Showing or hiding the post bar always clears the reply target, so a reply chosen
                // earlier does not carry over to the next post.
                replyTarget.value = null
            }

            is CommentsScreenAction.UpdateScrollFabState -> {

                scrollFabShown.value = action.isScrollFabVisible
            }

            is CommentsScreenAction.ReplayToCommentClick -> {
                // Setting the target makes the post bar render it as replyTo, and its onDismiss
                // later resets it to null.
                replyTarget.value = action.uiComment
                // This requests focus on the same requester that renderContent hands to the post
                // bar, so it moves focus to the bar's input.
                focusManager.requestFocus()
            }
        }
    }
}
