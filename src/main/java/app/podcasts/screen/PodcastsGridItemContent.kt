/*
 * Draws the podcasts grid header from the state's title, subtitle and theme, styled with the
 * corner radius and content padding from the decoration params; storing these lets the instance be
 * invoked later as a composable.
 */
package app.podcasts.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xs.InnerColumnDecorationParams

internal class PodcastsGridItemContent(
    private val modifier: Modifier,
    private val state: PodcastsUiState,
    private val params: InnerColumnDecorationParams,
) {
    @Composable
    operator fun invoke() {
        PodcastsGridHeader(
            modifier,
            state.title,
            state.subtitle,
            state.theme,
            params.cornerRadius,
            params.contentPadding,
        )
    }
}
