/*
 * Renders a filled play/pause button whose label, icon and spinner all follow from one
 * PlaybackState, and passes clicks straight to the caller. PLAYING shows the pause label and icon.
 * PAUSED and LOADING both show the play label, and LOADING replaces the icon with a spinner.
 */
package xs

import app.colors.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.semantics.drawableId
import podcast.res.PodcastDrawables
import podcast.res.PodcastStrings
import app.designsystem.components.FilledButton
import app.designsystem.components.LoadingWheel
import app.designsystem.components.LoadingWheelConfiguration
import app.designsystem.components.LoadingWheelSize

@Composable
fun PlayEpisodeButton(
    state: PlaybackState = PlaybackState.PAUSED,
    onClick: () -> Unit = ::noOp,
) {
    // Only PLAYING selects the pause text, so a loading episode still reads as play next to its
    // spinner.
    val label = stringResource(
        if (state == PlaybackState.PLAYING) {
            PodcastStrings.label_pause_episode
        } else {
            PodcastStrings.label_play_episode
        }
    )
    // Uses the same test as the label, so icon and text always agree.
    val icon = if (state == PlaybackState.PLAYING) {
        PodcastDrawables.ic_pause_small
    } else {
        PodcastDrawables.ic_play_arrow
    }
    // The fixed test tag lets UI tests find the button whatever label it currently shows.
    FilledButton(
        modifier = Modifier.testTag("episodePlayButton"),
        onClick = onClick,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 50.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.tiny)
        ) {
            // The spinner takes the icon's slot, so the row always holds one leading item followed
            // by the label.
            if (state == PlaybackState.LOADING) {
                // Both wheel colours come from the brand foreground, the second at half opacity,
                // which matches the icon tint used in the other branch.
                LoadingWheel(
                    configuration = LoadingWheelConfiguration.Default.colorsForSize(
                        LoadingWheelSize.Small,
                        AppTheme.colors.brandLayer.foreground,
                        AppTheme.colors.brandLayer.foreground.copy(
                            alpha = 0.5f
                        ),
                    ),
                )
            } else {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(AppTheme.dimens.small)
                        .semantics {
                            // The image has a null contentDescription, so this semantics value is
                            // the only way tests can tell the play icon from the pause icon.
                            drawableId = icon
                        },
                    colorFilter = ColorFilter.tint(AppTheme.colors.brandLayer.foreground)
                )
            }
            Text(
                text = label
            )
        }
    }
}

/**
 * Default for onClick, so callers may omit it and a click then does nothing.
 */
private fun noOp() { }
