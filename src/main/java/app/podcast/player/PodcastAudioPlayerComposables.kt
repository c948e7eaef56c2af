/*
 * Supplies swappable composable lambdas for pieces of an audio player UI, each defaulting to a
 * private composable that renders one piece with fixed sample state and callbacks that do nothing.
 * The fields are public vars read at composition time, so assigning a new lambda changes what its
 * direct callers render. It also changes the composites that reach it: the wave button cards read
 * their content fields, and the mini player bar reads the episode card through its getter. The
 * only mutable UI state is the favourite toggle's remembered boolean, flipped through the read,
 * write and toggle helpers.
 */
package app.podcast.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.designsystem.components.JalteVioCard
import app.sizeclass.phonePortraitOrientation
import podcast.res.PodcastDrawables
import app.player.PlayerIntent
import app.player.PlayerState
import app.colors.AppTheme

/**
 * Opting in covers SliderState and SliderDefaults.Track, which Material3 marks experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object PodcastAudioPlayerComposables {

    @JvmField
    var thumbnail: @Composable (SliderState) -> Unit = { ThumbnailContent(it) }

    @JvmField
    var progressTrack: @Composable (SliderState) -> Unit = { ProgressTrack(it) }

    @JvmField
    var playPauseButton: @Composable AnimatedContentScope.(Boolean) -> Unit = { PlayPauseIcon(this, it) }

    @JvmField
    var favouriteToggle: @Composable () -> Unit = { FavouriteToggle() }

    @JvmField
    var miniPlayerBar: @Composable () -> Unit = { MiniPlayerBar() }

    @JvmField
    var waveButtonCardContent: @Composable ColumnScope.() -> Unit = { WaveButtonCardContent(this) }

    @JvmField
    var waveButtonCard: @Composable () -> Unit = { WaveButtonCard() }

    @JvmField
    var waveButtonCardContentAlt: @Composable ColumnScope.() -> Unit = { WaveButtonCardContentAlt(this) }

    @JvmField
    var waveButtonCardAlt: @Composable () -> Unit = { WaveButtonCardAlt() }

    @JvmField
    var trackListItem: @Composable () -> Unit = { TrackListItem() }

    @JvmField
    var episodeCard: @Composable ColumnScope.() -> Unit = { EpisodeCard(this) }

    /**
     * Returns whatever lambda the field holds at call time, so a reassignment made before
     * composition is what callers receive.
     */
    fun getPlayPauseButton(): @Composable AnimatedContentScope.(Boolean) -> Unit {
        return playPauseButton
    }

    fun getEpisodeCard(): @Composable ColumnScope.() -> Unit {
        return episodeCard
    }

    fun getThumbnail(): @Composable (SliderState) -> Unit {
        return thumbnail
    }

    fun getProgressTrack(): @Composable (SliderState) -> Unit {
        return progressTrack
    }

    fun getWaveButtonCardContent(): @Composable ColumnScope.() -> Unit {
        return waveButtonCardContent
    }

    fun getWaveButtonCardContentAlt(): @Composable ColumnScope.() -> Unit {
        return waveButtonCardContentAlt
    }

    @Composable
    private fun WaveButtonCardContent(scope: ColumnScope) {
        AnimatedWaveButtonPublic(playing = true)
    }

    @Composable
    private fun WaveButtonCard() {
        // The content argument reads the field rather than the private function, so a replaced
        // waveButtonCardContent also appears inside this card.
        JalteVioCard(
            shape = RoundedCornerShape(16.dp),
            content = waveButtonCardContent,
        )
    }

    @Composable
    private fun WaveButtonCardContentAlt(scope: ColumnScope) {
        AnimatedWaveButtonPublic(playing = true)
    }

    @Composable
    private fun WaveButtonCardAlt() {
        JalteVioCard(
            shape = RoundedCornerShape(16.dp),
            content = waveButtonCardContentAlt,
        )
    }

    @Composable
    private fun TrackListItem() {
            // The formatted duration and progress strings are shown as given; nothing here derives
            // them from the float duration.
            val value = PlayerState(
                mediaState = PlayerState.MediaState(
                    title = "Blood Red: Darwin Nunez",
                    subtitle = "Blood Red Podcast"
                ),
                playState = PlayerState.PlayState(
                    isPlaying = true,
                    duration = 10.0f,
                    durationFormatted = "7:15",
                    progressFormatted = "3:11",
                    visibleSkipControls = true,
                    enabledSkipNext = false,
                    enabledSkipPrevious = true
                )
            )
            // remember keeps one lambda instance across recompositions, so MiniPlayerPublic
            // receives a stable onIntent, and every intent it sends is dropped.
            val onIntent = remember { { playerIntent: PlayerIntent -> ignoreSelection(playerIntent) } }
            MiniPlayerPublic(state = value, onIntent = onIntent)
    }


    // Preview callbacks that discard their arguments.
    private fun ignoreSelection( playerIntent: PlayerIntent) {}

    /**
     * Matches the (DrawScope, Offset) shape that drawStopIndicator expects and draws nothing.
     */
    private fun ignoreTrackEvent( drawScope: DrawScope, point: Offset) {}

    @Composable
    private fun PlayPauseIcon(  scope: AnimatedContentScope, visible: Boolean) {
        val theme = AppTheme
        val modifier = Modifier.size(
            theme.dimens.buttonIconSize)

        // The flag picks the drawable: false shows the play icon and true the pause icon, tinted
        // with the primary layer foreground.
        Icon(

            painterResource(if (!visible) PodcastDrawables.ic_mini_player_play else PodcastDrawables.ic_mini_player_pause),
            "Play/Pause",


            modifier,
            theme.colors.primaryLayer.foreground,
        )
    }

    @Composable
    private fun ThumbnailContent( it: SliderState) {
            // A 14 dp square clipped to a circle and filled by a ColorPainter gives a solid round
            // thumb without any image resource.
            val composableKModifierName =
                 Modifier.size(14.dp).clip(CircleShape)
            Image(
                ColorPainter(
                    AppTheme.colors.primaryLayer.highlightedForeground
                ),
                "thumb", composableKModifierName,
            )
    }

    @Composable
    private fun ProgressTrack(it: SliderState) {
            val sliderDefaults = SliderDefaults
            val kModifier = Modifier.height(5.dp)
            val theme = AppTheme

            // The positional colours map to thumb, active track and active tick from the primary
            // layer, then inactive track and inactive tick from the secondary layer.
            val colors = sliderDefaults.colors(
                theme.colors.primaryLayer.highlightedForeground,
                theme.colors.primaryLayer.highlightedForeground,
                theme.colors.primaryLayer.highlightedForeground,
                theme.colors.secondaryLayer.highlightedForeground,
                theme.colors.secondaryLayer.highlightedForeground,
            )
            // A zero gap and a zero inner corner size draw one continuous, square-edged track with
            // no notch around the thumb.
            val zero = 0f
            val thumbTrackGap = zero.dp
            val trackInsideCornerSize = zero.dp
            // Passing a remembered no-op as drawStopIndicator suppresses the end-of-track dot
            // while keeping the lambda stable across recompositions.
            val drawStopIndicator = remember { { drawScope: DrawScope, point: Offset -> ignoreTrackEvent(drawScope, point) } }
            sliderDefaults.Track(
                it, kModifier, colors = colors,
                drawStopIndicator = drawStopIndicator, thumbTrackGapSize = thumbTrackGap, trackInsideCornerSize = trackInsideCornerSize,
            )
    }

    private fun readState(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    private fun writeState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Reads and then writes the negation, so false becomes true and true becomes false; the state
     * write schedules recomposition of every reader.
     */
    private fun toggleState(state: MutableState<Boolean>) {
        writeState(state, !readState(state))
    }

    @Composable
    private fun FavouriteToggle() {
            // Remembered so the checked flag survives recomposition; it starts unchecked and is
            // lost when the toggle leaves composition.
            val state = remember { mutableStateOf(false) }
            // Reading the value here, during composition, is what makes this composable recompose
            // after each toggle.
            val isChecked = readState(state)
            // The remembered click lambda captures the same state object, so each click flips the
            // value the button shows.
            val onClickFunction = remember { { toggleState(state) } }
            PlayPauseCommandButtonPublic(
                isChecked,
                onClickFunction,
            )
    }

    @Composable
    private fun MiniPlayerBar() {
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // The minimum width is 56 dp. The maximum is 400 dp when phonePortraitOrientation() is
            // false, and otherwise the full screen width, for example 360 dp on a 360 dp wide
            // screen.
            val kModifier =
                Modifier.wrapContentHeight().widthIn(
                    56.dp,
                    if (!phonePortraitOrientation()) 400.dp else screenWidth
                )
            val cardDefaults = CardDefaults
            val elevation = 4.dp
            val cardElevation = cardDefaults.cardElevation(
                elevation
            )
            // The Card arguments are positional: modifier, a 32 dp rounded shape, a container
            // colour from the primary layer fill, and a 4 dp default elevation. Its content is
            // fetched through getEpisodeCard at composition, so reassigning episodeCard changes
            // what the bar holds.
            Card(
                kModifier,
                RoundedCornerShape(32.dp),
                cardDefaults.cardColors(
                    AppTheme.colors.primaryLayer.fill
                ),
                cardElevation,
                content = getEpisodeCard(),
            )
    }

    @Composable
    private fun EpisodeCard( scope: ColumnScope) {
            // Fixed sample state with progress 10 out of duration 25 and isExpanded set; the
            // display strings are supplied separately and are not computed from those floats.
            val state = PlayerState(
                mediaState = PlayerState.MediaState(title = "Kate's happy St Patrick's Day - Pod Save the King", subtitle = "Pod Save the King host by Sam Porter is joined by..."),
                playState = PlayerState.PlayState(isPlaying = false, duration = 25.0f, durationFormatted = "25:00", progress = 10.0f, progressFormatted = "10:15", isExpanded = true)
            )
            PlayerExpandedPublic(
                state = state,
            )
    }

}
