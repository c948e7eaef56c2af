/*
 * Holds the message shown by a loading view; defaults() reads it from a string resource, so it
 * must be called in composition.
 */
package app.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.R

data class LoadingAttrs(
    val loadingMessage: String,
) {
    companion object {
        @Composable
        fun defaults() =
            LoadingAttrs(
                loadingMessage = stringResource(R.string.loading_articles_bottom_text),
            )
    }
}
