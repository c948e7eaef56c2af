/*
 * Holds composable lambdas that are created once, so the reading-history screen can reuse the same
 * instances for its loading, error and preview content.
 */
package com.jaltevio.ixtetro.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.designsystem.components.ErrorAttrs
import app.designsystem.components.ErrorView
import app.designsystem.components.LoadingView
import com.jaltevio.ixtetro.R

/**
 * Represent singletons used internally for the view
 */
object ComposableSingletons {
    val loadingContentLambda: @Composable BoxScope.() -> Unit = {
        LoadingView()
    }

    /**
     * The message comes from a string resource through `stringResource`, so it is resolved during
     * composition and replaces only the message in the default error attributes.
     */
    val errorContentLambda: @Composable BoxScope.() -> Unit = {
        val errorAttrs = ErrorAttrs.defaults().copy(
            errorMessage = stringResource(R.string.articles_reading_history_error_message)
        )

        ErrorView(state = errorAttrs)
    }

    /**
     * The preview renders the screen content with loading turned off and every other state field
     * left at its default.
     */
    val previewContentLambda: @Composable () -> Unit = {
        val state = ArticleReadingHistoryState(
            isLoading = false
        )

        ArticlesReadHistoryScreenContent(
            state = state
        )
    }
}
