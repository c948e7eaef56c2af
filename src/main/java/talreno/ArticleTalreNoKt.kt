/*
 * Renders a user's article comment history screen. It collects the view model's UI state and shows
 * one of four things: a loading view, a failure view with retry, an empty card, or the comment
 * list. The list groups comments under sticky article headlines and spaces them with spacer items.
 * Pull-to-refresh and the retry button both send the same refresh event back to the view model,
 * which then emits new state.
 */
package talreno

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.colors.AppTheme
import app.comments.state.CommentsListEvent
import resources.R
import articlecomments.ui.components.HistoryArticleCommentCard
import articlecomments.ui.components.ArticleHeadlineBox
import articlecomments.ui.components.EmptyTalreNoCard
import articlecomments.ui.components.CommentsContentLoadingFailure
import articlecomments.ui.components.CommentsContentLoading as ArticleCommentsContentLoading
import articlecomments.ui.components.rememberCommentsInsets
import app.designsystem.components.VerticalSpacer
import articlecomments.ui.components.spacing
import androidx.compose.ui.unit.Dp

@Composable
fun ArticleTalreNoContent(
    modifier: Modifier = Modifier,
    viewModel: ArticleTalreNoViewModel = hiltViewModel<ArticleTalreNoViewModel>(),
    onArticleUrlClick: (String) -> Unit = { },
    listState: LazyListState = rememberLazyListState()
) {
    // The state is collected only while the lifecycle is at least STARTED, so updates pause in the
    // background.
    val talreNoState: TalreNoUiState by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = modifier
    ) {
        // Branches are checked in order. Loading or an error with content already present falls
        // through to the list, so existing comments stay visible while refreshing. A state that is
        // both loading and failed with no content shows the loading view.
        when {
            // Show loading if loading and no data present
            talreNoState.isLoading &&
                !talreNoState.hasContent -> {
                    ArticleCommentsContentLoading()
            }
            // Show error if error and no data present
            talreNoState.hasError &&
                !talreNoState.hasContent -> {
                CommentsContentLoadingFailure(
                    onRefreshClick = { viewModel.handleAction(CommentsListEvent.RefreshEvent) },
                    R.string.error_loading_comments_history
                )
            }
            // Show empty state if no data present
            talreNoState.isEmpty -> {
                EmptyTalreNoCard()
            }
            // Show comments if data exist
            else -> {
                TalreNoList(
                    state = talreNoState,
                    onRetry = { viewModel.handleAction(CommentsListEvent.RefreshEvent) },
                    onArticleUrlClick = onArticleUrlClick,
                    listState = listState
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun TalreNoList(
    state: TalreNoUiState,
    onRetry: () -> Unit = { },
    onArticleUrlClick: (articleUrl: String) -> Unit = { },
    listState: LazyListState = rememberLazyListState()
) {
    // isRefreshing follows isLoading, so the pull indicator also shows when a refresh starts while
    // the list is displayed.
    PullToRefreshBox(
        isRefreshing = state.isLoading,
        onRefresh = onRetry,
        modifier = Modifier
    ) {

        val sectionSpacing = AppTheme.spacing.medium
        val endSpacing = AppTheme.spacing.large

        val insets: PaddingValues = rememberCommentsInsets()
        LazyColumn(
            state = listState
        ) {

            // For each group, this emits a headline header, a spacer, one item per comment and
            // another spacer, in that order.
            state.groups.forEach { entry ->

                stickyHeader(key = entry.hashCode()) {
                    ArticleHeadlineBox(
                        text = entry.key.articleHeadline,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = {
                                    if (entry.key.articleId.isNotEmpty()) {
                                        onArticleUrlClick(entry.key.articleId)
                                    }
                                }
                            )
                    )
                }
                listItemVerticalSpace(sectionSpacing)
                entry.value.forEach { comment ->
                    item(key = comment.hashCode()) {
                        HistoryArticleCommentCard(
                            modifier = Modifier.padding(insets).animateItem(),
                            model = comment,
                        )
                    }
                }
                listItemVerticalSpace(sectionSpacing)

            } // for each

            // One larger space after the last group keeps the final card clear of the list's end.
            listItemVerticalSpace(endSpacing)
        }
    }
}

/**
 * Adds a list item holding a vertical space of the given height.
 */
private fun LazyListScope.listItemVerticalSpace(
    height: Dp,
) {
    // The item has no key, so Compose places it by position among the keyed items.
    item {
        VerticalSpacer(
            height = height
        )
    }
}
