/*
 * Holds reusable composable slots for the podcasts screen. Loading, empty and error placeholders
 * are built from theme dimensions. Two grids take fixed states that show the loading and failed
 * looks. Each slot is a property holding a lambda, so it is created once with the object and the
 * same instance is reused wherever it is passed.
 */
package app.podcasts.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import app.config.Audience
import app.designsystem.components.LoadingView
import app.designsystem.components.VerticalSpacer
import app.designsystem.components.dimensions

object PodcastsComposables {
    // Full-width loading indicator with vertical padding from the theme
    val placeholderLambda: @Composable () -> Unit = {
        LoadingView(
            Modifier.fillMaxWidth().padding(vertical = AppTheme.dimensions.verticalPadding),
        )
    }
    val emptyStateLambda: @Composable () -> Unit = {
        VerticalSpacer(height = AppTheme.dimensions.verticalPadding)
    }
    /**
     * This slot draws nothing.
     */
    val errorLambda: @Composable () -> Unit = {
    }
    /**
     * Differs from failureCardLambda only in setting isLoading instead of isLoadingFailed; the
     * podcast list keeps its empty default.
     */
    val podcastCardLambda: @Composable () -> Unit = {
        PodcastsGrid(
            state = PodcastsUiState(
                title = "Podcasts",
                subtitle = "Listen to Listen to exclusive podcasts from **Harbor Gazette**",
                isLoading = true,
                theme = Audience.NATIONAL
            ),
        )
    }
    val failureCardLambda: @Composable () -> Unit = {
        PodcastsGrid(
            state = PodcastsUiState(
                title = "Podcasts",
                subtitle = "Listen to Listen to exclusive podcasts from **Harbor Gazette**",
                isLoadingFailed = true,
                theme = Audience.NATIONAL
            ),
        )
    }
}
