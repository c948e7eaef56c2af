/*
 * Pairs a media item with its child items, which default to empty when none are given.
 */
package app.mediaitems

import androidx.media3.common.MediaItem

data class MediaItemNode(
  private val mediaItem: MediaItem,
  val children: List<MediaItem> = mutableListOf()
)
