/*
 * Renders an article's comment thread and wires it to two view models and a host callback.
 * ArticleCommentsThreadScreen collects the thread state and comment list from
 * CommentsThreadViewModel. It draws ConversationThreadContent, which shows a loading view, a
 * failure view or the list built by ArticleCommentsThreadList, and an overlay on top. Comment
 * actions go either to the host or to the view model. One-time effects from the shared view model
 * post replies, scroll the list or show a snackbar, and one LazyListState is shared so that
 * scrolling and scroll tracking act on the displayed list.
 */
package articlecomments.thread

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jaltevio.articlecomments.ui.ArticleCommentsSharedViewModel
import com.jaltevio.domain.model.ArticleStyle
import app.comments.ArticleCommentState
import app.comments.state.ConversationThreadState
import app.comments.state.CommentAction
import app.comments.state.CommentsEffect
import articlecomments.R
import articlecomments.compose.CommentsScreenAction
import articlecomments.compose.scaffoldStateLocal
import articlecomments.ui.components.CommentsContentLoadingFailure
import articlecomments.ui.components.CommentsContentLoading
import articlecomments.ui.components.SingleEventEffect
import articlecomments.ui.components.ArticleCommentsScreenEvents as ThreadCommentsOverlay
import articlecomments.ui.components.addArticleCommentWithReplies
import app.colors.AppTheme
import app.layout.listContentPadding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Builds the lazy list of top-level comments, each added with its replies through
 * addArticleCommentWithReplies. When commenting is disabled, a sticky header comes first and takes
 * item index 0, which shifts the index of every comment item by one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongParameterList")
@Composable
fun ArticleCommentsThreadList(
    isCommentingEnabled: Boolean,
    thread: SnapshotStateList<ArticleCommentState>,
    commentAction: (action: CommentAction) -> Unit,
    articleStyle: ArticleStyle = ArticleStyle.None,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    // Computed once per composition and passed as contentPadding to every comment.
    val indent = listContentPadding(4.dp)
    val commentSeparatorColor: Color = AppTheme.colors.contentLayer.mutedForeground
    LazyColumn(
        state = lazyListState,
    ) {
        if (!isCommentingEnabled) {
            stickyHeader(content = ThreadScreenLambdas.stickyHeaderLambda)
        }
        // The thread's isCommentingEnabled flag is passed on as isFlagged, so every comment in one
        // composition gets the same value.
        thread.forEach { articleComment ->
            addArticleCommentWithReplies(
                modifier = Modifier.fillMaxWidth(),
                model = articleComment,
                articleStyle = articleStyle,
                isFlagged = isCommentingEnabled,
                action = commentAction,
                contentPadding = indent,
            )
        }
        // Adds one empty item after all comments, so it is always the last index in the list.
        item { }
    }
}

@Suppress("LongParameterList")
@Composable
fun ArticleCommentsThreadScreen(
    modifier: Modifier = Modifier,
    sharedViewModel: ArticleCommentsSharedViewModel,
    viewModel: CommentsThreadViewModel,
    onExpandThreadClick: (ArticleCommentState) -> Unit,
    action: (CommentsScreenAction) -> Unit,
) {
    // threadState drives the main content, while threadItems, from getComments(), feeds only the
    // overlay.
    val threadState by viewModel.threadState.collectAsStateWithLifecycle()
    val threadItems by viewModel.getComments().collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val uiEventHandle = scaffoldStateLocal.current
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the launched coroutines below.
    val errorMessage = stringResource(R.string.error_no_connection)

    // Runs on every recomposition, so the host hears the FAB state again each time threadState
    // changes. The FAB is visible only when the thread is active and has at least one comment.
    action(
        CommentsScreenAction.UpdateScrollFabState(
            isScrollFabVisible = threadState.isActive && threadState.thread.isNotEmpty(),
        )
    )

    // Tells the host whether the list has been scrolled away from its first item
    LaunchedEffect(Unit) {
        // distinctUntilChanged reports only changes between the top and a scrolled position.
        // Scrolling from index 0 to 3 sends true once, moving on to 5 sends nothing, and returning
        // to 0 sends false.
        snapshotFlow { listState.firstVisibleItemIndex > 0 }
            .distinctUntilChanged()
            .collect { isScrolled ->
                action(
                    CommentsScreenAction.UpdatePostBarState(
                        isPostBarVisible = isScrolled,
                    )
                )
            }
    }

    SingleEventEffect(
        sideEffectFlow = sharedViewModel.effectsFlow,
        collector = { event ->
            when (event) {
                is CommentsEffect.PostCommentEffect -> {
                    // A non-null replayTo means the post answers a specific comment. Otherwise it
                    // is posted as a plain reply to the thread.
                    if (event.replayTo != null) {
                        viewModel.postReplyTo(
                            message = event.message,
                            replyTo = event.replayTo,
                        )
                    } else {
                        viewModel.postReply(
                            message = event.message,
                        )
                    }
                }

                is CommentsEffect.ScrollToEffect -> scope.launch {
                    // position is a LazyColumn item index, so it counts the sticky header and
                    // every item each comment adds, not just comments.
                    listState.animateScrollToItem(event.position)
                }

                // Uses the message resolved above, shown through the scaffold handle from
                // scaffoldStateLocal.
                CommentsEffect.ShowConnectionErrorEffect -> scope.launch {
                    uiEventHandle.showSnackbar(errorMessage)
                }
            }
        },
    )

    Box(modifier = modifier) {
        // Reply and OpenThread are passed to the host, to open a reply composer or a nested
        // thread. Every other action is handled by the view model.
        ConversationThreadContent(
            state = threadState,
            commentAction = { commentAction: CommentAction ->
                when (commentAction) {
                    is CommentAction.Reply ->
                        action(
                            CommentsScreenAction.ReplayToCommentClick(
                                uiComment = commentAction.uiComment
                            )
                        )

                    is CommentAction.OpenThread -> {
                        onExpandThreadClick(commentAction.uiComment)
                    }

                    else -> viewModel.dispatchAction(commentAction)
                }
            },
            lazyListState = listState,
        )
        ThreadCommentsOverlay(
            modifier,
            threadItems,
            { commentAction: CommentAction ->
                if (commentAction.requiresAuthentication && !sharedViewModel.getCommentingEnabled()) {
                    // An action that needs authentication is not dispatched while commenting is
                    // disabled. The connection-error snackbar is shown instead.
                    scope.launch {
                        uiEventHandle.showSnackbar(errorMessage)
                    }
                } else {
                    viewModel.dispatchAction(commentAction)
                }
            },
        )
    }
}

@Composable
fun ConversationThreadContent(
    modifier: Modifier = Modifier,
    state: ConversationThreadState,
    commentAction: (action: CommentAction) -> Unit,
    lazyListState: LazyListState,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The checks run in order, so loading takes priority. A thread that is empty once loading ends
    // is shown as a load failure, not as an empty list.
    when {
        state.isLoading -> CommentsContentLoading()

        state.thread.isEmpty() -> {
            CommentsContentLoadingFailure(
                onRefreshClick = { },
                messageRes = R.string.error_loading_comments_thread,
            )
        }

        else -> {
            ArticleCommentsThreadList(
                isCommentingEnabled = state.isActive,
                thread = state.thread,
                commentAction = commentAction,
                articleStyle = state.articleStyle,
                lazyListState = lazyListState,
            )
        }
    }
}
