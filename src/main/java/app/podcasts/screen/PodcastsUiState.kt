/*
 * Immutable podcasts grid state: title, subtitle and theme are required, both flags default to
 * false and the list starts empty.
 */
package app.podcasts.screen

import app.config.Audience
import podcast.PodcastItem

data class PodcastsUiState(
    val title: String,
    val subtitle: String,
    val isLoading: Boolean = false,
    val isLoadingFailed: Boolean = false,
    val podcasts: List<PodcastItem> = emptyList(),
    val theme: Audience
)
