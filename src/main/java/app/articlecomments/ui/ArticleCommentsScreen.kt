/*
 * Renders an article's comment conversation and routes input and one-shot effects between two view
 * models and the host. ArticleCommentsScreen collects conversation state and sort types from
 * ArticleCommentsViewModel and article-level state from the shared view model, then passes them to
 * ConversationContent, which picks one of four layouts. List actions go through dispatchAction,
 * event-bar choices through handleAction, and effects from the shared view model through
 * handleEvent. All three handlers run suspending work in the screen's remembered coroutine scope.
 */
package app.articlecomments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel
import articlecomments.ui.components.CommentsContentLoading
import articlecomments.ui.components.CommentsContentLoadingFailure
import articlecomments.ui.components.ArticleCommentsList
import articlecomments.ui.components.ArticleCommentsScreenEvents
import articlecomments.ui.components.ArticleHeadlineBox
import articlecomments.ui.components.ConversationClosedBox
import articlecomments.ui.components.EmptyConversationCard
import articlecomments.ui.components.SingleEventEffect
import app.comments.ArticleCommentState as CommentThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.comments.state.AdsState
import app.comments.state.CommentAction
import app.comments.state.CommentsEffect
import app.comments.state.ConversationState
import androidx.compose.material3.SnackbarHostState
import resources.R
import articlecomments.compose.CommentsScreenAction
import articlecomments.compose.scaffoldStateLocal

/**
 * Entry composable that wires both view models to the layout and reports post-bar and scroll
 * status to the host through action.
 */
@Composable
fun ArticleCommentsScreen(
    modifier: Modifier = Modifier,
    sharedViewModel: ArticleCommentsSharedViewModel,
    viewModel: ArticleCommentsViewModel,
    onExpandThreadClick: (conversationState: CommentThread) -> Unit,
    action: (action: CommentsScreenAction) -> Unit,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val screenEvents by viewModel.sortTypes.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Allow displaying of bottom snack messages.
    val scaffoldState = scaffoldStateLocal.current
    // Resolved here because stringResource only works in composition, while the handlers that show
    // the snackbar are plain functions.
    val errorNoConnection = stringResource(R.string.error_no_connection)

    // Runs on every recomposition, not inside an effect, so the host gets this flag repeatedly. It
    // is true only for an active conversation that is loaded or has no load error. For example,
    // isActive true, isLoaded false and a non-null loadError gives false.
    action(
        CommentsScreenAction.UpdatePostBarState(
            uiState.isActive && (uiState.isLoaded || uiState.loadError == null)
        )
    )

    // Report whether the list is scrolled past its first item.
    LaunchedEffect(Unit) {
        // distinctUntilChanged passes on only flips, so the host hears true once when the first
        // item leaves the top and false when it returns. Keying on Unit starts this collector once
        // per time the screen enters composition.
        snapshotFlow { listState.firstVisibleItemIndex > 0 }
            .distinctUntilChanged()
            .collect(FlowBooleanCollector(action))
    }

    // Each effect is handed to handleEvent together with the same scope, list state and snackbar
    // host used elsewhere on the screen.
    articlecomments.ui.components.SingleEventEffect(sharedViewModel.effectsFlow) {
        handleEvent(
            viewModel,
            coroutineScope,
            listState,
            scaffoldState,
            errorNoConnection,
            it
        )
    }

    Box(modifier = modifier) {
        // Supplies only adsState and isLoggedIn; the conversation itself comes from uiState.
        val articleState by sharedViewModel.uiState.collectAsStateWithLifecycle()
        ConversationContent(
            state = uiState,
            adsState = articleState.adsState,
            isLoggedIn = articleState.isLoggedIn,
            onReload = { viewModel.reloadConversation() },
            onEmptyClick = { viewModel.reloadConversation() },
            onEmptyAction = { viewModel.subscribeToRequests() },
            action = {
                dispatchAction(action, onExpandThreadClick, viewModel, it)
            },
            listState = listState,
        )
        // Choices made here go through handleAction, which can block them before they reach the
        // view model.
        ArticleCommentsScreenEvents(modifier, screenEvents) { commentType ->
            handleAction(
                sharedViewModel, coroutineScope, viewModel, scaffoldState,
                errorNoConnection, commentType
            )
        }
    }
}

private fun handleAction(
    sharedViewModel: ArticleCommentsSharedViewModel,
    coroutineScope: CoroutineScope,
    viewModel: ArticleCommentsViewModel,
    scaffoldState: SnackbarHostState,
    errorNoConnection: String,
    commentType: CommentAction,
) {
    // When an action needs authentication and commenting is disabled, the user sees the
    // no-connection snackbar and the view model is never called. Actions without
    // requiresAuthentication always dispatch.
    if (commentType.requiresAuthentication && !sharedViewModel.getCommentingEnabled()) {
        coroutineScope.launch(block = ShowMessageSnackbarEffect(scaffoldState, errorNoConnection))
    } else
        viewModel.dispatch(commentType)
}

private fun handleEvent(
    viewModel: ArticleCommentsViewModel,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    scaffoldState: SnackbarHostState,
    errorNoConnection: String,
    event: CommentsEffect
) {
    when (event) {
        is CommentsEffect.PostCommentEffect -> {
            // A non-null replayTo sends the message as a reply to that target; otherwise it
            // becomes a top-level comment.
            if (event.replayTo != null)
                viewModel.postReply(event.message, event.replayTo)
            else
                viewModel.postComment(event.message)
        }

        is CommentsEffect.ScrollToEffect ->
            coroutineScope.launch(block = ConversationScrollEffect(listState, event))

        // Uses the same pre-resolved no-connection text as the authentication block in
        // handleAction.
        CommentsEffect.ShowConnectionErrorEffect ->
            coroutineScope.launch(block = ShowErrorSnackbarEffect(scaffoldState, errorNoConnection))
    }
}

/**
 * Chooses one layout from ConversationState. Its defaults let it be called with only state and
 * isLoggedIn.
 */
@Composable
fun ConversationContent(
    modifier: Modifier = Modifier,
    state: ConversationState,
    adsState: AdsState = AdsState(),
    isLoggedIn: Boolean,
    onReload: () -> Unit = {},
    onEmptyClick: () -> Unit = {},
    onEmptyAction: () -> Unit = {},
    action: (CommentAction) -> Unit = {},
    listState: LazyListState = rememberLazyListState(),
) {
    Column(modifier = modifier) {
        // The order of checks matters. Once isLoaded is true, both the spinner and the failure
        // view are skipped, so a reload or a later error keeps the existing content on screen. For
        // example, isLoading true with isLoaded true falls through to the empty or list branch.
        if (state.isLoading && !state.isLoaded) {
            ArticleHeadlineBox(Modifier.fillMaxWidth(), state.articleStyle, state.articleHeadline)
            CommentsContentLoading()
        } else if (!state.isLoaded && state.loadError != null) {
            // Loading failed for some reason.
            // Show a refresh button to reload the conversation.
            ArticleHeadlineBox(Modifier.fillMaxWidth(), state.articleStyle, state.articleHeadline)
            CommentsContentLoadingFailure(onReload, R.string.error_loading_comments)
        } else if (state.isEmptyConversation) {
            // No comments yet, but we need to
            // show the headline and an inviting message to comment.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                ArticleHeadlineBox(
                    Modifier.fillMaxWidth(),
                    state.articleStyle,
                    state.articleHeadline
                )
                // The closed notice appears only for inactive conversations. The invitation card
                // is shown either way.
                if (!state.isActive)
                    ConversationClosedBox(modifier = Modifier.fillMaxWidth())
                EmptyConversationCard(audience = state.flavorTheme)
            }
        } else {
            // Show the normal list
            ArticleCommentsList(
                state.articleHeadline,
                state.articleStyle,
                state,
                adsState,
                listState,
                isLoggedIn,
                action,
                onReload,
                onEmptyClick,
                onEmptyAction
            )
        }
    }
}

private fun dispatchAction(
    action: (action: CommentsScreenAction) -> Unit,
    onExpandThreadClick: (conversationState: CommentThread) -> Unit,
    viewModel: ArticleCommentsViewModel,
    commentType: CommentAction
) {
    // Replies go to the host as ReplayToCommentClick and thread opening goes to
    // onExpandThreadClick. Every other action goes straight to the view model, with no
    // authentication check.
    when (commentType) {
        is CommentAction.Reply -> action(
            CommentsScreenAction.ReplayToCommentClick(
                commentType.uiComment
            )
        )

        is CommentAction.OpenThread -> onExpandThreadClick(commentType.uiComment)

        else -> viewModel.dispatch(commentType)
    }
}
