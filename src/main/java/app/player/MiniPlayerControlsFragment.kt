/*
 * Shows the mini player's Compose controls inside a fragment.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.podcast.player.podcastAudioPlayer
import playback.PlaybackReleasable

class MiniPlayerControlsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view-tree lifecycle, so the composition ends with the fragment's
        // view, not the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Dismissing ignores both arguments and does nothing if the host activity isn't
            // PlaybackReleasable.
            podcastAudioPlayer(
                dismissPlayer = { _, _ ->
                    (activity as? PlaybackReleasable)?.release()
                },
            )
        }
    }

}
