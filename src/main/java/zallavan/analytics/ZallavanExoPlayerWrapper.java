/*
 * Adapts an ExoPlayer to the Zallavan statistics interface. The constructor registers a listener
 * that turns player callbacks into play, stop and buffering calls on the current
 * ZallavanMediaItem. A media-item transition, or a READY state while the current format is empty,
 * builds a new item from the player's metadata, tracks and liveness. It force-stops the previous
 * item and appends the new one to a list. close stops the current item, closes every listed item
 * and unregisters the listener, while saveCurrentState passes the call to each listed item.
 */
package zallavan.analytics;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

/*!
 * \brief Class for automatically managing ExoPlayer statistics.
 */
public class ZallavanExoPlayerWrapper implements IZallavanMediaPlayer
{
    private final ExoPlayer exoPlayer;  ///< Associated ExoPlayer
    private final List<ZallavanMediaItem> mediaItems = new ArrayList<>(); ///< List of currently played media items
    /**
     * The stub is never added to mediaItems, so close and saveCurrentState do not reach it; it
     * only absorbs callbacks until the first real item is built.
     */
    private ZallavanMediaItem currentMediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());    ///< Current media item (stub data)

    /*!
     * \brief Media listener.
     */
    private final Player.Listener listener = new Player.Listener()
    {
        @Override
        public void onIsPlayingChanged(boolean isPlaying)
        {
            // Ad playback counts as a stop, and content position is used throughout, so ad time is
            // kept out of the item's played segments.
            if (isPlaying && !exoPlayer.isPlayingAd())
            {
                setDuration(currentMediaItem.getSettings());
                currentMediaItem.mediaPlay(exoPlayer.getContentPosition());
            }
            else
            {
                currentMediaItem.mediaStop(exoPlayer.getContentPosition());
            }
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason)
        {
            setNewMediaItem();
            // The new tracks may not be known yet at transition time, so clearing the format marks
            // the item as provisional for the next READY state to rebuild.
            currentMediaItem.getSettings().setFormat("");   // reset settings for when item information is unknown
        }

        @Override
        public void onPlaybackStateChanged(int state)
        {
            if (state == Player.STATE_BUFFERING)
            {
                currentMediaItem.mediaStartBuffering(exoPlayer.getContentPosition());
            }
            else if (state == Player.STATE_READY)
            {
                // For example, a transition leaves format empty; when the player reaches READY
                // with an "audio/mp4a-latm" track, a second item is built carrying that format.
                if (currentMediaItem.getSettings().getFormat().isEmpty())
                {
                    setNewMediaItem();
                }
            }
            else if (state == Player.STATE_IDLE)
            {
                currentMediaItem.mediaStop(exoPlayer.getContentPosition());
            }
            else if (state == Player.STATE_ENDED)
            {
                currentMediaItem.mediaStop(exoPlayer.getContentPosition());
            }
        }

        @Override
        public void onPlayerError(PlaybackException error)
        {
            currentMediaItem.mediaStop(exoPlayer.getContentPosition());
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason)
        {
            // The segment ends at the pre-jump position, so a seek from 10000 ms to 60000 ms
            // closes the segment at 10000 ms. A new one starts only if content is still playing.
            currentMediaItem.mediaStop(oldPosition.positionMs);

            if (!exoPlayer.isPlayingAd() && exoPlayer.isPlaying())
            {
                currentMediaItem.mediaPlay(exoPlayer.getContentPosition());
            }
        }
    };

    /*!
     * \brief Construct with an ExoPlayer media player.
     * \param player Associated ExoPlayer to use Zallavan tracking with
     */
    public ZallavanExoPlayerWrapper(ExoPlayer player)
    {
        exoPlayer = player;
        exoPlayer.addListener(listener);
    }

    /*!
     * \brief Set duration in additional settings based on information in the player.
     * \param settings Settings to store the information in
     */
    private void setDuration(ZallavanMediaSettings settings)
    {
        // An unknown duration is reported as 0 rather than passing the sentinel through.
        if (exoPlayer.getContentDuration() == C.TIME_UNSET)
        {
            settings.setDuration(0);
        }
        else
        {
            settings.setDuration(exoPlayer.getContentDuration());
        }
    }

    /*!
     * \brief Create a new media item and start reporting to it instead of the previous one.
     */
    private void setNewMediaItem()
    {
        // currentMediaItem is null only after close.
        if (currentMediaItem != null)
        {
            currentMediaItem.mediaForceStop();
        }

        MediaItem item = exoPlayer.getCurrentMediaItem();
        // With no current player item, the old item stays current even though it was
        // force-stopped.
        if (item == null)
        {
            return;
        }

        ZallavanMediaSettings zallavanSettings = new ZallavanMediaSettings();
        // title is preferred over displayTitle; with neither, the name keeps its default.
        if (item.mediaMetadata.title != null)
        {
            zallavanSettings.setName(item.mediaMetadata.title.toString());
        }
        else if (item.mediaMetadata.displayTitle != null)
        {
            zallavanSettings.setName(item.mediaMetadata.displayTitle.toString());
        }

        // The later format checks overwrite this type whenever a video or audio format exists, so
        // it only decides when no format is present.
        if (exoPlayer.isCurrentMediaItemLive())
        {
            if (exoPlayer.getVideoFormat() != null)
            {
                zallavanSettings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
            }
            else
            {
                zallavanSettings.setType(ZallavanMediaSettings.MediaType.AUDIO_LIVE);
            }
        }

        zallavanSettings.setPlayerName("EmbeddedExoPlayer");

        // Video wins over audio, so a stream with both tracks is reported as video with the video
        // MIME type. With neither format, the format stays empty and the next READY builds yet
        // another item.
        if (exoPlayer.getVideoFormat() != null)
        {
            if (exoPlayer.isCurrentMediaItemLive())
            {
                zallavanSettings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
            }
            else
            {
                zallavanSettings.setType(ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND);
            }
            zallavanSettings.setFormat(exoPlayer.getVideoFormat().sampleMimeType);
        }
        else if (exoPlayer.getAudioFormat() != null)
        {
            if (exoPlayer.isCurrentMediaItemLive())
            {
                zallavanSettings.setType(ZallavanMediaSettings.MediaType.AUDIO_LIVE);
            }
            else
            {
                zallavanSettings.setType(ZallavanMediaSettings.MediaType.AUDIO_ON_DEMAND);
            }
            zallavanSettings.setFormat(exoPlayer.getAudioFormat().sampleMimeType);
        }

        setDuration(zallavanSettings);

        currentMediaItem = ZallavanMediaItem.createItem(zallavanSettings);
        // Every built item is kept until close so all can be saved and closed together.
        mediaItems.add(currentMediaItem);
    }

    @Override
    public void close()
    {
        if (currentMediaItem != null)
        {
            currentMediaItem.mediaForceStop();
        }

        // The current item is force-stopped first so its open segment is ended before every item
        // is closed.
        for (ZallavanMediaItem mediaItem : mediaItems)
        {
            mediaItem.close();
        }

        mediaItems.clear();
        // Once removed, the listener gets no more callbacks, and a later saveCurrentState loops
        // over an empty list.
        exoPlayer.removeListener(listener);
        currentMediaItem = null;
    }

    @Override
    public void saveCurrentState()
    {
        for (ZallavanMediaItem mediaItem : mediaItems)
        {
            mediaItem.saveCurrentState();
        }
    }
}
