/*
 * Reads the mediaType and mediaContainerId strings from a MediaItem's metadata extras, returning
 * null when the extras or the key are absent.
 */
package playback

import androidx.media3.common.MediaItem

fun MediaItem.getMediaType(): String? =
    mediaMetadata.extras?.getString("mediaType")

fun MediaItem.getParentMediaId(): String? =
    mediaMetadata.extras?.getString("mediaContainerId")
