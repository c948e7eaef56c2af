package zallavan.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*!
 * \brief Media item statistic tracking object.
 *
 * Currently it is used only through specific IZallavanMediaPlayer wrappers, but
 * can be used manually to track different data.
 */
public class ZallavanMediaItem
{
    private ZallavanMediaSettings settings; ///< Additional settings
    private final List<ZallavanSegment> segments = new ArrayList<>(); ///< Currently played segments
    private ZallavanSegment currentSegment; ///< Current segment being played
    private long bufferingStart = 0; ///< Start time of buffering of a segment (if already started)
    private long bufferingTime = 0; ///< Total time spent buffering
    private long playStart = 0; ///< Start time of a segment being currently played (if there is such)
    private boolean sessionValid = true;    ///< true if session is still valid and should send reports
    private boolean dummyPlaybackPosition = false;  ///< true if playback position will be a dummy and replaced by a true time playback count

    /*!
     * \brief Private constructor.
     */
    private ZallavanMediaItem()
    {
    }

    /*!
     * \brief Create a new media item with given settings.
     * \param _settings Settings to use for reporting the item statistics
     * \return Newly created ZallavanMediaItem
     */
    public static ZallavanMediaItem createItem(ZallavanMediaSettings _settings)
    {
        ZallavanMediaItem result = new ZallavanMediaItem();

        result.settings = _settings;

        // for live streams and ads, use time played calculated from start/end playback callbacks instead of that calculated from the playback position
        if (result.settings.getType().equals(ZallavanMediaSettings.MediaType.VIDEO_LIVE) || result.settings.getType().equals(ZallavanMediaSettings.MediaType.AUDIO_LIVE) || result.settings.getType().equals(ZallavanMediaSettings.MediaType.AD))
        {
            result.dummyPlaybackPosition = true;
        }

        return result;
    }

    /*!
     * \brief Save current data, without closing the session.
     * \param delayedSave true if the data should be saved in a queue, without
     * the delay caused by making a report. Otherwise it is sent immediately.
     */
    synchronized private void saveData(boolean delayedSave)
    {
        try
        {
            //construct segment list
            JSONArray segmentsArray = new JSONArray();
            long timePlayed = 0;

            for (ZallavanSegment segment : segments)
            {
                // For example, segments 0–5000 and 10000–12500 give a timePlayed of 7500 ms.
                timePlayed += (segment.second - segment.first);

                JSONObject segmentJson = new JSONObject();
                segmentJson.put("start", segment.first);
                segmentJson.put("end", segment.second);
                segmentsArray.put(segmentJson);
            }

            //send the item
            if (timePlayed > 0)
            {
                // Reports are only built when at least one recorded segment has length; buffering
                // time with no played segments is discarded by the reset below.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("upload_media_name", settings.getName());
                parameters.put("upload_media_player_name", settings.getPlayerName());
                parameters.put("upload_media_player_id", settings.getPlayerID());
                parameters.put("upload_media_category", settings.getCategory());
                parameters.put("upload_media_format", settings.getFormat());
                parameters.put("upload_media_type", settings.getType().name());

                if (settings.getType().equals(ZallavanMediaSettings.MediaType.VIDEO_LIVE) || settings.getType().equals(ZallavanMediaSettings.MediaType.AUDIO_LIVE))
                {
                    // Live streams have no finite length, so the largest long is reported as their
                    // duration.
                    parameters.put("upload_media_duration", "" + Long.MAX_VALUE);
                }
                else
                {
                    parameters.put("upload_media_duration", "" + settings.getDuration());
                }

                parameters.put("upload_media_buffering", "" + bufferingTime);
                parameters.put("upload_media_time", "" + timePlayed);
                parameters.put("upload_media_segments", segmentsArray.toString());
                if (delayedSave)
                {
                    Zallavan.saveMediaDataAsync(parameters);
                }
                else
                {
                    Zallavan.saveMediaData(parameters);
                }
            }
        }
        catch (Exception ignored)
        {
        }
        finally
        {
            // Buffering time and segments are reset whether the report was sent, skipped because
            // nothing was played, or failed with an exception, so each report covers only what
            // happened since the previous save.
            bufferingTime = 0;
            segments.clear();
        }
    }

    /*!
     * \brief Close the media statistics session. This will save all the data and disable the session.
     * Any calls to the session after it has been closed will have no effect.
     */
    public void close()
    {
        if (!sessionValid)
        {
            return;
        }

        // This must run before sessionValid is cleared, because mediaForceStop() returns early
        // once the session is invalid and the running segment would be lost.
        if (playStart != 0)
        {
            mediaForceStop();
        }

        sessionValid = false;
        currentSegment = null;
        bufferingStart = 0;
        // Closing saves through the queued path, so close() does not wait for a report to be made.
        saveData(true);
    }

    /*!
     * \brief Get settings for this ZallavanMediaItem. Even if they are changed at any point, currently saved information is not changed in any way.
     * \return Settings associated with this ZallavanMediaItem
     */
    public ZallavanMediaSettings getSettings()
    {
        return settings;
    }

    /*!
     * \brief Stop the current segment, using the time elapsed since playback started as its length,
     * without disabling the media item session.
     */
    public void mediaForceStop()
    {
        if (!sessionValid)
        {
            return;
        }

        long playTime = 0;

        if (playStart != 0)
        {
            playTime = System.currentTimeMillis() - playStart;
        }

        playStart = 0;
        mediaStopBuffering();

        if (playTime > 0 && currentSegment != null)
        {
            // The end is the start plus wall-clock time since mediaPlay(), not a player position;
            // in dummy mode the start is 0, so the end equals the elapsed time.
            currentSegment.second = currentSegment.first + playTime;
            // The comparison is strict, so a segment of exactly 1000 ms is also dropped.
            if (currentSegment.second - currentSegment.first > 1000) //segments shorter than a second are ignored
            {
                segments.add(currentSegment);
            }
        }

        currentSegment = null;
    }

    /*!
     * \brief Notify the session about a start of playing the item.
     * \param playbackPosition Position in milliseconds where it started
     */
    public void mediaPlay(long playbackPosition)
    {
        if (!sessionValid)
        {
            return;
        }

        if (dummyPlaybackPosition) //see description of this flag at its declaration
        {
            playbackPosition = 0;
        }

        playStart = System.currentTimeMillis();
        // Resuming playback ends any buffering interval. A segment still open from an earlier
        // mediaPlay() is replaced without being recorded.
        mediaStopBuffering();
        currentSegment = new ZallavanSegment();
        currentSegment.first = playbackPosition;
    }

    /*!
     * \brief Notify the session that the playback has started buffering.
     * \param playbackPosition Playback position where buffering started.
     * Amount of time spent playing the media segment is calculated using
     * that timestamp
     */
    public void mediaStartBuffering(long playbackPosition)
    {
        if (!sessionValid)
        {
            return;
        }

        bufferingStart = System.currentTimeMillis();

        if (dummyPlaybackPosition) //see description of this flag at its declaration
        {
            if (playStart != 0)
            {
                // In dummy mode the segment starts at 0, so using elapsed time as the end makes
                // the segment length the wall-clock play time. For example, mediaPlay() at T and
                // buffering at T+4000 give a 0–4000 segment.
                playbackPosition = System.currentTimeMillis() - playStart; //count segment duration from when the item was played
            }
            else
            {
                playbackPosition = 0;
            }
        }

        // Clearing playStart keeps a later mediaForceStop() or close() from counting the same play
        // time again.
        playStart = 0;
        // A position at or before the segment start, such as after seeking backwards, records
        // nothing for this segment.
        if (playbackPosition > 0 && currentSegment != null && currentSegment.first < playbackPosition)
        {
            currentSegment.second = playbackPosition;
            if (currentSegment.second - currentSegment.first > 1000) //segments shorter than a second are ignored
            {
                segments.add(currentSegment);
            }
        }
        currentSegment = null;
    }

    /*!
     * \brief Notify the session that the playback was fully stopped (e.g. movie ended).
     * \param playbackPosition Position in milliseconds where the movie has stopped.
     */
    public void mediaStop(long playbackPosition)
    {
        if (!sessionValid)
        {
            return;
        }

        if (dummyPlaybackPosition) //see description of this flag at its declaration
        {
            if (playStart != 0)
            {
                playbackPosition = System.currentTimeMillis() - playStart; //count segment duration from when the item was played
            }
            else
            {
                playbackPosition = 0;
            }
        }
        playStart = 0;
        mediaStopBuffering();
        if (playbackPosition > 0 && currentSegment != null && currentSegment.first < playbackPosition)
        {
            currentSegment.second = playbackPosition;
            if (currentSegment.second - currentSegment.first > 1000) //segments shorter than a second are ignored
            {
                segments.add(currentSegment);
            }
        }
        currentSegment = null;
    }

    /*!
     * \brief Notify the session that buffering has stopped (even if there is no resuming playback).
     */
    public void mediaStopBuffering()
    {
        if (!sessionValid)
        {
            return;
        }

        // A value of 0 means no buffering is in progress, so a stop without a matching start adds
        // nothing.
        if (bufferingStart != 0)
        {
            bufferingTime += System.currentTimeMillis() - bufferingStart;
        }
        bufferingStart = 0;
    }

    /*!
     * \brief Send the current statistics immediately, without closing the session.
     * This can be called periodically.
     */
    public void saveCurrentState()
    {
        // No session check is needed here: after close() the segment list is empty and cannot
        // grow, so nothing is sent.
        saveData(false);
    }

    /*!
     * \brief Set new settings for this ZallavanMediaItem. Even if they are changed at any point, currently saved information is not changed in any way.
     */
    public void setSettings(ZallavanMediaSettings _settings)
    {
        // saveData() reads the settings only when it builds a report, so segments recorded but not
        // yet saved are reported with the new settings.
        settings = _settings;
    }
}
