/*
 * Header title and image for an episode; the separator defaults to a bullet with spaces.
 */
package model

data class EpisodeHeader(
    val title: String,
    val imageUrl: String,
    val separator: String = " \u2022 ",
)
