/*
 * Lays out a conversation as one lazy column: the headline, a sticky header while the conversation
 * is inactive, each comment with its replies, then a spinner or load-more button, and a last
 * trailing item.
 */
package articlecomments.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comments.state.AdsState
import app.comments.state.CommentAction
import app.comments.state.ConversationState
import com.jaltevio.domain.model.ArticleStyle

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ArticleCommentsList(
    articleHeadline: String,
    articleStyle: ArticleStyle,
    state: ConversationState,
    adsState: AdsState,
    listState: LazyListState,
    isLoggedIn: Boolean,
    action: (CommentAction) -> Unit,
    onReload: () -> Unit,
    onEmptyClick: () -> Unit,
    onEmptyAction: () -> Unit,
    onLoadMore: () -> Unit = {},
) {
    val insets = rememberCommentsInsets()
    LazyColumn(state = listState) {
        item { ArticleHeadlineBox(Modifier.fillMaxWidth(), articleStyle, articleHeadline) }
        // Inactive conversations pin a fixed header above the scrolling comments.
        if (!state.isActive) stickyHeader(content = ArticleCommentsListSingletons.lambda1)
        state.comments.forEach { comment ->
            addArticleCommentWithReplies(
                model = comment,
                articleStyle = articleStyle,
                isFlagged = state.isActive,
                action = action,
                contentPadding = insets,
            )
        }
        when {
            // The spinner wins: while more comments load, the button stays hidden even if more are
            // available; with neither flag set, nothing is added here.
            state.isLoadingMoreComments -> item { LoadingMoreCommentsSpinner() }
            state.moreContentAvailable -> item { LoadMoreCommentsButton(onClick = onLoadMore) }
        }
        item(content = ArticleCommentsListSingletons.lambda2)
    }
}
