/*
 * Turns an article's text-to-speech audio into a playable Media3 news item, keyed by the article
 * id.
 */
package mapper

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.jaltevio.domain.model.textToSpeech.TextToSpeechMetadata

object TextToSpeechMediaItemMapper {

    /**
     * lengthMs goes to the item unchanged, as it is already in milliseconds. A null author leaves
     * both subtitle and artist null. The "textToSpeech" mediaType extra sets these items apart
     * from podcast items.
     */
    fun toMediaItem(textToSpeech: TextToSpeechMetadata, articleId: String, title: String, author: String?): MediaItem =
        MediaItem.Builder()
            .setMediaId(articleId)
            .setUri(textToSpeech.urls.audio)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setSubtitle(author)
                    .setArtist(author)
                    .setArtworkUri(Uri.parse(textToSpeech.urls.image))
                    .setDurationMs(textToSpeech.lengthMs)
                    .setMediaType(MediaMetadata.MEDIA_TYPE_NEWS)
                    .setIsBrowsable(false)
                    .setIsPlayable(true)
                    .setExtras(bundleOf("mediaType" to "textToSpeech"))
                    .build()
            )
            .build()
}
