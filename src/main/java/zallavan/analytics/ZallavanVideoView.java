/*
 * Extends VideoView so that playback events are reported to a ZallavanMediaItem while the app
 * keeps using the normal VideoView API. Setting a URI with headers replaces the current item with
 * a new one at once, then reads title, MIME type, duration and whether there is video on a
 * background HandlerThread and stores them in that item's settings. Each public listener setter
 * wraps the app's listener so the internal listener runs first, and the constructor installs these
 * wrappers with null so tracking works even when the app sets no listener. Control methods such as
 * start, pause, seekTo, suspend and stopPlayback call through to the player and report play or
 * stop with the current position.
 */
package zallavan.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

public class ZallavanVideoView extends VideoView implements
        IZallavanMediaPlayer {
    /**
     * Posts metadata jobs to handlerThread's looper; both are recreated together by setHandler.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Receives all tracking calls; it is null before the first URI with headers, after a failed
     * creation and after stopPlayback, and then every callback skips tracking.
     */
    private ZallavanMediaItem mediaItem;
    /**
     * Pairs with seekTo, which reports a stop before jumping: once the seek finishes, play is
     * reported at the new position, but only if the player is still playing.
     */
    private final MediaPlayer.OnSeekCompleteListener customOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (isPlaying() && mediaItem != null) {
                mediaItem.mediaPlay(getCurrentPosition());
            }
        }
    };
    /**
     * Maps render start to play and buffering start and end to the buffering calls, and reports
     * play again after buffering ends only while playing. It always returns false because the
     * wrapper's return value comes from the app listener alone.
     */
    private final MediaPlayer.OnInfoListener customOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mediaItem == null) {
                return false;
            }
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mediaItem.mediaPlay(getCurrentPosition());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mediaItem.mediaStartBuffering(getCurrentPosition());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mediaItem.mediaStopBuffering();
                if (isPlaying()) {
                    mediaItem.mediaPlay(getCurrentPosition());
                }
            }
            return false;
        }
    };
    private final MediaPlayer.OnCompletionListener customOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mediaItem != null) {
                mediaItem.mediaStop(getCurrentPosition());
            }
        }
    };
    /**
     * Reports a stop at the current position on error; the wrapper, not this listener, decides
     * whether the error counts as handled.
     */
    private final MediaPlayer.OnErrorListener customOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mediaItem != null) {
                mediaItem.mediaStop(getCurrentPosition());
            }
            return false;
        }
    };
    /**
     * Installs the seek listener on the prepared MediaPlayer, reports play if it is already
     * playing, and stores the player's duration in the item's current settings when there are any.
     */
    private final MediaPlayer.OnPreparedListener customOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.setOnSeekCompleteListener(customOnSeekCompleteListener);
            if (mediaItem != null) {
                if (mp.isPlaying()) {
                    mediaItem.mediaPlay(getCurrentPosition());
                }
                if (mediaItem.getSettings() != null) {
                    mediaItem.getSettings().setDuration(mp.getDuration());
                }
            }
        }
    };

    public ZallavanVideoView(Context context) {
        this(context, null);
    }

    public ZallavanVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZallavanVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the overridden setters with null, so the wrappers and the internal listeners are
        // in place before the app sets any listener of its own.
        setListeners();
        setHandler();
    }

    /**
     * Swaps in a new item with empty settings right away, so playback callbacks have a target
     * before metadata arrives; the background job later sets real settings on that same captured
     * item.
     */
    private void extractMediaData(final String path, final Map<String, String> headers) {
        // onDetachedFromWindow quits and nulls the thread, so a view that is reattached and given
        // a new URI starts a fresh thread here.
        if (handlerThread == null) {
            setHandler();
        }
        // Drops jobs still queued for an earlier URI, which would otherwise read metadata for an
        // item already closed.
        handler.removeCallbacksAndMessages(null);
        if (mediaItem != null) {
            mediaItem.close();
        }
        final ZallavanMediaItem item;
        // If creation throws, tracking stays off, with mediaItem null, until the next URI with
        // headers.
        try {
            item = ZallavanMediaItem.createItem(new ZallavanMediaSettings());
        } catch (Exception e) {
            e.printStackTrace();
            mediaItem = null;
            return;
        }
        mediaItem = item;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    final MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                    if (headers != null) {
                        metaRetriever.setDataSource(path, headers);
                    } else {
                        // Network sources go through the headers overload
                        Uri uri = Uri.parse(path);
                        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                            metaRetriever.setDataSource(path, new HashMap<String, String>());
                        } else {
                            // Other schemes and paths with no scheme take the single-argument
                            // form.
                            metaRetriever.setDataSource(path);
                        }
                    }

                    String mediaId = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    String mimeType = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration becomes 0 so Long.parseLong does not throw; a non-numeric
                    // value still throws, is caught below and leaves the item with its empty
                    // settings.
                    if (duration == null) {
                        duration = "0";
                    }
                    String hasVideo = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                    // Only a HAS_VIDEO value of "yes", in any case, gives video on demand; null or
                    // any other value gives audio on demand.
                    ZallavanMediaSettings.MediaType type = "yes".equalsIgnoreCase(hasVideo) ? ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND : ZallavanMediaSettings.MediaType.AUDIO_ON_DEMAND;
                    ZallavanMediaSettings zallavanMediaSettings = new ZallavanMediaSettings(mediaId, Long.parseLong(duration), "EmbeddedVideoView", null, "", type, mimeType);
                    // Runs on the background thread and writes to the captured item, which may
                    // already be closed if another URI was set in the meantime.
                    item.setSettings(zallavanMediaSettings);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        metaRetriever.release();
                    }
                    metaRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setHandler() {
        // Runs at background priority so metadata retrieval stays off the UI thread.
        handlerThread = new HandlerThread("VideoViewBackgroundThread",
                Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Quitting the looper drops queued metadata jobs; nulling the field makes extractMediaData
        // start a new thread.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    private void setListeners() {
        setOnCompletionListener(null);
        setOnErrorListener(null);
        setOnInfoListener(null);
        setOnPreparedListener(null);
    }

    @Override
    public void close() {
        if (mediaItem != null) {
            mediaItem.close();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        // The stop is reported after pausing, so getCurrentPosition gives the paused position.
        super.pause();
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
    }

    @Override
    public void saveCurrentState() {
        if (mediaItem != null) {
            mediaItem.saveCurrentState();
        }
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // Ends the current play segment at the position before the jump; the seek-complete
        // listener reports play again once the seek is done.
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
        super.seekTo(msec);
    }

    @Override
    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (customOnCompletionListener != null) {
                    customOnCompletionListener.onCompletion(mp);
                }
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (customOnErrorListener != null) {
                    customOnErrorListener.onError(mp, what, extra);
                }
                // With no app listener this returns false, so the error is reported as not
                // handled.
                return listener != null && listener.onError(mp, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (customOnInfoListener != null) {
                    customOnInfoListener.onInfo(mp, what, extra);
                }
                // With no app listener this returns false, so the info event counts as not
                // handled.
                return listener != null && listener.onInfo(mp, what, extra);
            }
        });
    }

    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (customOnPreparedListener != null) {
                    customOnPreparedListener.onPrepared(mp);
                }
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setVideoURI(final Uri uri) {
        super.setVideoURI(uri);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // The new item is created before the player gets the URI, so it exists before any
        // preparation callback arrives.
        extractMediaData(uri.toString(), headers);
        super.setVideoURI(uri, headers);
    }

    @Override
    public void start() throws IllegalStateException {
        // Play is reported after the player starts, at the position it starts from.
        super.start();
        if (mediaItem != null) {
            mediaItem.mediaPlay(getCurrentPosition());
        }
    }

    @Override
    public void stopPlayback() {
        if (mediaItem != null) {
            int position = getCurrentPosition();
            // A position of 0, for example when stopping before playback has advanced, is reported
            // as a forced stop instead of a stop at 0.
            if (position > 0) {
                mediaItem.mediaStop(position);
            } else {
                mediaItem.mediaForceStop();
            }
            mediaItem.close();
            // Clearing the item here means callbacks from the stopping player are no longer
            // tracked.
            mediaItem = null;
        }
        super.stopPlayback();
    }

    @Override
    public void suspend() {
        super.suspend();
        // Reports a stop at the position the player had when suspended.
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
    }
}
