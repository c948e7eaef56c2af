/*
 * Splits the reading history into two parts. A stateful entry collects the view model's state with
 * lifecycle awareness and owns the clear-dialog flag. A stateless content composable renders a
 * given state and reports clicks through lambdas. Back first records tracking and then calls the
 * caller's back. Confirming the dialog hides it and clears the history in the view model.
 */
package com.jaltevio.ixtetro.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.colors.AppTheme
import app.ixtetro.list.ArticlesReadHistoryList
import app.ixtetro.list.ClearReadingHistoryDialog
import app.ixtetro.list.EmptyArticlesReadHistory
import com.jaltevio.ixtetro.R

/** The reading history: the articles read, newest first, and a dialog that clears them. */
@Composable
fun ArticlesReadHistoryScreen(
    onBack: () -> Unit,
    onArticleClick: (String) -> Unit,
    viewModel: ArticlesReadHistoryViewModel = viewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // remember keeps the flag across recompositions but not across configuration changes, because
    // it is not rememberSaveable.
    var showClearDialog by remember { mutableStateOf(false) }
    AppTheme {
        ArticlesReadHistoryScreenContent(
            state = state,
            onBack = {
                viewModel.trackBack()
                onBack()
            },
            onArticleClick = onArticleClick,
            onClearClick = { showClearDialog = true },
        )
        // The dialog sits inside the theme after the content, so it is drawn only while the flag
        // is set.
        if (showClearDialog) {
            ClearReadingHistoryDialog(
                onDismiss = { showClearDialog = false },
                onClear = {
                    showClearDialog = false
                    viewModel.clearReadingHistory()
                },
            )
        }
    }
}

/**
 * Every callback has a default, so a state alone is enough to render this.
 */
@Composable
fun ArticlesReadHistoryScreenContent(
    state: ArticleReadingHistoryState,
    onBack: () -> Unit = {},
    onArticleClick: (String) -> Unit = {},
    onClearClick: () -> Unit = {},
) {
    Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.screenLayer.fill) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text(text = "‹") }
                Text(
                    text = stringResource(R.string.articles_reading_history_title),
                    style = AppTheme.typography.headlineBold,
                    modifier = Modifier.weight(1f).padding(horizontal = AppTheme.dimens.small),
                )
                // The clear button appears only when there are articles to clear.
                if (state.articlesMap.isNotEmpty()) {
                    TextButton(onClick = onClearClick) { Text(text = stringResource(R.string.articles_reading_history_clear)) }
                }
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Order matters here. Loading is checked before failure, and both before
                // emptiness. A failed load with no articles therefore shows the error, not the
                // empty message.
                when {
                    state.isLoading -> ComposableSingletons.loadingContentLambda(this)
                    state.isLoadingFailure -> ComposableSingletons.errorContentLambda(this)
                    state.articlesMap.isEmpty() -> EmptyArticlesReadHistory()
                    else -> ArticlesReadHistoryList(state.articlesMap, onArticleClick, Modifier.fillMaxSize())
                }
            }
        }
    }
}
