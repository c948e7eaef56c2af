/*
 * Holds podcast navigation events as a list, empty by default.
 */
package com.jaltevio.podcast.ui

data class PodcastTopLevelState(
    val navEvents: List<PodcastNavEvent> = emptyList()
)
