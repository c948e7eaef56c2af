/*
 * The episode screen's states; each carries the audience flavour, and only EpisodeLoadedState also
 * holds the loaded episode.
 */
package podcast.episode

import app.config.Audience
import model.Episode

sealed class EpisodeUiState(val flavor: Audience) {
    class EpisodeLoadedState(val episode: Episode, flavor: Audience) : EpisodeUiState(flavor)
    class FlavorLoadedState(flavor: Audience) : EpisodeUiState(flavor)
    class FlavorUiState(flavor: Audience) : EpisodeUiState(flavor)
}
