/*
 * Episodes screen states: loaded with an episode item, loading, or empty; each carries the
 * audience.
 */
package app.podcast.ui

import app.config.Audience

sealed class PodcastEpisodesUiState(val audience: Audience) {
    class LoadedState(val episodeItem: EpisodeItem, audience: Audience) : PodcastEpisodesUiState(audience)
    class LoadingState(audience: Audience) : PodcastEpisodesUiState(audience)
    class EmptyState(audience: Audience) : PodcastEpisodesUiState(audience)
}
