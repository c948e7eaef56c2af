package playback

import androidx.media3.common.MediaItem

val MediaItem.mediaType: String?
    get() = mediaMetadata.extras?.getString("mediaType")

val MediaItem.parentMediaId: String?
    get() = mediaMetadata.extras?.getString("mediaContainerId")
