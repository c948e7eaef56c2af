/*
 * Defines podcast navigation events, each given a fresh random UUID.
 */
package com.jaltevio.podcast.ui

import java.util.UUID

sealed class PodcastNavEvent(val uuid: UUID = UUID.randomUUID()) {
    data class NavigateToEpisode(val episodeId: String) : PodcastNavEvent()
}
