/*
 * A composable error slot whose retry action calls the stored refresh callback. The view fills the
 * full width and takes its vertical padding from the theme.
 */
package app.podcasts.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import app.designsystem.components.ErrorView
import app.designsystem.components.dimensions

internal class PodcastsRefreshButton(
    private val onRefresh: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ErrorView(
            Modifier.fillMaxWidth().padding(vertical = AppTheme.dimensions.verticalPadding),
            retryAction = onRefresh,
        )
    }
}
