package zallavan.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/// Media analytics wrapper for Android MediaPlayer with minimum effort from user.<p>
/// Replace direct call to constructor MediaPlayer() with ZallavanMediaPlayer() in your code. This is important to track
/// as more as possible the real media playback as it provides the utility method ZallavanMediaPlayer.create like offical API for
/// the media session creation. Specific media data extraction is done on a background thread.<br>
public class ZallavanMediaPlayer extends MediaPlayer implements IZallavanMediaPlayer {

    /**
     * Set while a metadata extraction is queued or running, and cleared by the background task
     * when it finishes. It is not synchronized and not volatile.
     */
    private boolean isHandlerRunning = false;
    private Handler handler;
    private HandlerThread handlerThread;
    private ZallavanMediaItem mediaItem;

    public ZallavanMediaPlayer(){
        super();
        // Each listener is set to null so the overrides below install their wrappers. Without this
        // the analytics listeners would never fire for callers who set no listener of their own.
        this.setOnCompletionListener(null);
        this.setOnErrorListener(null);
        this.setOnInfoListener(null);
        this.setOnPreparedListener(null);
        this.setOnSeekCompleteListener(null);
        // The thread is started here and quit only in release(), so every instance owns one
        // background thread until it is released.
        setHandler();
    }

    // region custom listeners

    // resume playback tracking after a seek completes
    private OnSeekCompleteListener customOnSeekCompleteListener = new OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // After a seek, tracking resumes only if playback is still running. A seek done while
            // paused stays stopped, because seekTo() has already sent a stop.
            if(isPlaying() && mediaItem!= null)
                mediaItem.mediaPlay(getCurrentPosition());
        }
    };

    // collect playback buffering and restart playback after interrupt for buffering
    private OnInfoListener customOnInfoListener = new OnInfoListener() {

        @Override
        public boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {

            if(mediaItem == null){
                return false;
            }

            // For video, tracked play begins at the first rendered frame.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                mediaItem.mediaPlay(getCurrentPosition());
            }
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START){
                mediaItem.mediaStartBuffering(getCurrentPosition());
            }
            else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
                // Buffering is closed before play is sent again, so the buffering interval ends
                // where the play interval starts.
                mediaItem.mediaStopBuffering();
                if (isPlaying()){
                    mediaItem.mediaPlay(getCurrentPosition());
                }
            }

            // Returns false so this listener never marks the event as handled. The wrapper in
            // setOnInfoListener() ignores this result anyway.
            return false;
        }
    };

    // collect media play end
    private OnCompletionListener customOnCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if(mediaItem!= null)
                mediaItem.mediaStop(getCurrentPosition());
        }
    };

    // collect media playback error
    private OnErrorListener customOnErrorListener = new OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            // A stop is recorded here whatever the caller's listener returns.
            if(mediaItem != null)
                mediaItem.mediaStop(getCurrentPosition());
            return false;
        }
    };

    // collect media length and resume normal playbakc
    private OnPreparedListener customOnPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            if(mediaItem != null){
                if (mediaPlayer.isPlaying()){
                    // The duration reported by the prepared player replaces the one read by the
                    // metadata retriever. This happens only if the settings already exist when
                    // onPrepared fires.
                    mediaItem.mediaPlay(getCurrentPosition());
                }
                if(mediaItem.getSettings() != null)
                    mediaItem.getSettings().setDuration(mediaPlayer.getDuration());
                // change mediaitem duration
            }
        }
    };

    // endregion

    private void setHandler(){
        // Background priority keeps the metadata extraction off the thread that calls
        // setDataSource().
        handlerThread = new HandlerThread("MediaPlayerBackgroundThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void close() {
        if(mediaItem != null){
            mediaItem.close();
        }
    }

    /**
     * Pauses playback. Call start() to resume.
     * <p>
     * 		Analytics call occurs on setSettings target listener
     * <p>
     * Stability status: Stable
     *
     * @throws IllegalStateException if the internal player engine has not been
     * initialized.
     * @see #start()
     */
    @Override
    public void pause() throws IllegalStateException {
        // The platform call runs first, so an IllegalStateException leaves the analytics state
        // unchanged.
        super.pause();
        if(mediaItem != null){
            mediaItem.mediaStop(getCurrentPosition());
        }
    }

    /**
     * Releases resources associated with this MediaPlayer object.
     * It is considered good practice to call this method when you're
     * done using the MediaPlayer. In particular, whenever an Activity
     * of an application is paused (its onPause() method is called),
     * or stopped (its onStop() method is called), this method should be
     * invoked to release the MediaPlayer object, unless the application
     * has a special need to keep the object around. In addition to
     * unnecessary resources (such as memory and instances of codecs)
     * being held, failure to call this method immediately if a
     * MediaPlayer object is no longer needed may also lead to
     * continuous battery consumption for mobile devices, and playback
     * failure for other applications if no multiple instances of the
     * same codec are supported on a device. Even if multiple instances
     * of the same codec are supported, some performance degradation
     * may be expected when unnecessary multiple instances are used
     * at the same time.
     *
     * Stability status: Stable
     */
    @Override
    public void release() {
        if(mediaItem != null){
            // A position of 0 or less means nothing was played, so the item is force-stopped
            // instead of stopped at a position.
            int timeStamp = getCurrentPosition();
            if (timeStamp>0)
                mediaItem.mediaStop(timeStamp);
            else
                mediaItem.mediaForceStop();
            mediaItem.close();
        }
        // The wrappers check these fields for null, so after release they only forward to the
        // caller's listeners.
        customOnSeekCompleteListener = null;
        customOnInfoListener = null;
        customOnCompletionListener = null;
        customOnErrorListener = null;
        customOnPreparedListener = null;

        // quitSafely lets messages that are already due finish, such as a queued extraction or
        // descriptor close, before the looper exits.
        handlerThread.quitSafely();

        super.release();
    }

    /**
     * Resets the MediaPlayer to its uninitialized state. After calling
     * this method, you will have to initialize it again by setting the
     * data source and calling prepare().
     *
     * Stability status: Stable
     */
    @Override
    public void reset() {
        if(mediaItem != null){
            mediaItem.mediaStop(getCurrentPosition());
            mediaItem.close();
        }
        super.reset();
    }

    @Override
    public void saveCurrentState() {
        if(mediaItem != null){
            mediaItem.saveCurrentState();
        }
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if(mediaItem != null){
            // The current interval is closed at the position before the seek. The seek-complete
            // listener reopens it at the new position.
            mediaItem.mediaStop(getCurrentPosition());
        }
        super.seekTo(msec);
    }

    @TargetApi(23)
    @Override
    public void setDataSource(MediaDataSource dataSource) throws IllegalArgumentException, IllegalStateException {
        extractMediaData(null, null, null, null, dataSource,null,0,0);
        super.setDataSource(dataSource);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        // The extraction is posted before the platform call, so the retriever reads the descriptor
        // on the background thread while the player uses it here.
        extractMediaData(null, null, null, fd, null,null,offset,length);
        super.setDataSource(fd, offset, length);
    }

    @Override
    public void seekTo(long msec, int mode) {
        if(mediaItem != null){
            mediaItem.mediaStop(getCurrentPosition());
        }
        super.seekTo(msec, mode);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Below API 26 the extraction is done here. From 26 it is left to the cookie overload,
        // which the platform call reaches, so one source is not analysed twice.
        if(Build.VERSION.SDK_INT < 26){
            extractMediaData(context, uri, null, null, null,headers,0,0);
        }
        super.setDataSource(context, uri, headers);
    }

    @TargetApi(26)
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies) throws IOException {
        extractMediaData(context, uri, null, null, null,headers,0,0);
        super.setDataSource(context, uri, headers, cookies);
    }

    @Override
    public void setDataSource(String uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        extractMediaData(null, null, uri, null, null,null,0,0);
        super.setDataSource(uri);
    }

    private void extractMediaData(final Context context, final Uri uri, final String path, final FileDescriptor fd, final MediaDataSource dataSource, final Map<String, String> headers, final long offset, final long length) {

        // if already running the extractor it doesn't start another handler
        if(isHandlerRunning){
            return;
        }
        else{
            isHandlerRunning = true;
        }

        if(mediaItem != null){
            mediaItem.close();
        }

        // The handler runs tasks in order on one thread. A task posted after this one, such as the
        // descriptor close in create(Context, int, ...), runs only after extraction ends.
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // A fresh item with default settings is created before any source check. It
                    // exists even when extraction returns early or fails.
                    mediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    ZallavanMediaSettings info = null;
                    // Precedence is: path with headers, plain path, file descriptor,
                    // MediaDataSource, then Uri. Only the first non-null source is used.
                    if(path != null && headers != null){
                        mediaMetadataRetriever.setDataSource(path, headers);
                    }
                    else if(path != null){
                        Uri parsedUri = Uri.parse(path);
                        String scheme = parsedUri.getScheme();
                        // The single-argument retriever overload takes a local path, so http and
                        // https paths go through the header overload with an empty map.
                        if ("http".equals(scheme) || "https".equals(scheme)) {
                            HashMap<String, String> emptyHeaders = new HashMap<>();
                            mediaMetadataRetriever.setDataSource(path, emptyHeaders);
                        } else {
                            mediaMetadataRetriever.setDataSource(path);
                        }
                    }
                    else if(fd != null){
                        mediaMetadataRetriever.setDataSource(fd, offset, length);
                    }
                    else if(dataSource != null){
                        mediaMetadataRetriever.setDataSource(dataSource);
                    }
                    else if (uri != null && context != null && headers != null){
                        // With headers present the Uri is passed as a string, and the Context is
                        // not used.
                        mediaMetadataRetriever.setDataSource(uri.toString(), headers);
                    }
                    else if (uri != null && context != null){
                        mediaMetadataRetriever.setDataSource(context, uri);
                    }
                    else{
                        // With no usable source the item keeps its default settings. The finally
                        // block still clears the running flag.
                        return;
                    }

                    String mediaTitle;
                    String mediaFormat;
                    String mediaDuration;
                    long longDuration;
                    ZallavanMediaSettings.MediaType mediaType;

                    mediaTitle = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    mediaFormat = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    mediaDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                    // A missing duration becomes 0. A value that does not parse throws
                    // NumberFormatException, which is caught below and leaves default settings.
                    longDuration = Long.parseLong(mediaDuration != null ? mediaDuration : "0");

                    // Anything other than "yes", including null, is treated as audio.
                    if(("yes").equalsIgnoreCase(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))){
                        mediaType = ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND;
                    }
                    else{
                        mediaType = ZallavanMediaSettings.MediaType.AUDIO_ON_DEMAND;
                    }

                    info = new ZallavanMediaSettings(mediaTitle, longDuration, "EmbeddedMediaPlayer", null, "", mediaType, mediaFormat);

                    mediaItem.setSettings(info);

                    if(Build.VERSION.SDK_INT >= 29){
                        mediaMetadataRetriever.release();
                    }
                    mediaMetadataRetriever.release();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                finally {
                    // This always runs, so a failed extraction never blocks the next
                    // setDataSource().
                    isHandlerRunning = false;
                }

            }
        });
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new OnPreparedListener(){

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Analytics run before the caller's listener. The null check covers the time after
                // release().
                if(customOnPreparedListener!= null){
                    customOnPreparedListener.onPrepared(mediaPlayer);
                }
                if(listener!= null){
                    listener.onPrepared(mediaPlayer);
                }
            }

        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        super.setOnSeekCompleteListener(new OnSeekCompleteListener(){

            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                if(customOnSeekCompleteListener!= null){
                    customOnSeekCompleteListener.onSeekComplete(mediaPlayer);
                }
                if(listener!= null){
                    listener.onSeekComplete(mediaPlayer);
                }
            }

        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        super.setOnErrorListener(new OnErrorListener(){

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if(customOnErrorListener!= null){
                    customOnErrorListener.onError(mp, what, extra);
                }
                // This is true only when the caller's listener exists and returns true. Otherwise
                // the platform also calls the completion listener, so the analytics stop can be
                // recorded again there.
                return !(listener == null || !listener.onError(mp, what, extra));
            }

        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        super.setOnInfoListener(new OnInfoListener(){

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                if(customOnInfoListener!= null){
                    customOnInfoListener.onInfo(mp, what, extra);
                }
                // Only the caller's result decides whether the event counts as handled.
                return !(listener == null || !listener.onInfo(mp, what, extra));
            }

        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(new OnCompletionListener(){

            @Override
            public void onCompletion(MediaPlayer mp) {
                if(customOnCompletionListener!= null){
                    customOnCompletionListener.onCompletion(mp);
                }
                if(listener!= null){
                    listener.onCompletion(mp);
                }
            }

        });
    }

    /**
     * Starts or resumes playback. If playback had previously been paused with the pause()
     * call, playback will continue from where it was paused.
     * <p>
     * 		Analytics call occurs on setSettings target listener
     * <p>
     * Stability status: Stable
     *
     * @throws IllegalStateException if it is called in an invalid state
     * @see #pause()
     */
    @Override
    public void start() throws IllegalStateException {
        // The platform call runs first, so a start in an invalid state records no play.
        super.start();
        if(mediaItem != null){
            mediaItem.mediaPlay(getCurrentPosition());
        }
    }

    /**
     * Stops playback after playback has been stopped or paused.
     * <p>
     * 		Analytics call occurs on setSettings target listener
     * <p>
     * Stability status: Stable
     *
     * @throws IllegalStateException if the internal player engine has not been
     * initialized.
     */
    @Override
    public void stop() throws IllegalStateException {
        // The platform call runs first, so a stop in an invalid state records nothing.
        super.stop();
        if(mediaItem != null){
            mediaItem.mediaStop(getCurrentPosition());
        }
    }

    /**
     * Convenience method to create a ZallavanMediaPlayer for a given Uri.
     * On success, {@link MediaPlayer#prepare()} will already have been called and must not be called again.<br>
     * Call close() inside your activity's onStop() method.
     * <p>
     * When done with the ZallavanMediaPlayer, you should call  {@link MediaPlayer#release()} or {@link #close()},
     * to free the resources. If not released, too many ZallavanMediaPlayer instances may
     * result in an exception.<br>
     * <p>
     * @param context the Context to use
     * @param uri the Uri from which to get the datasource
     *
     * Stability status: Stable
     */
    public static ZallavanMediaPlayer create(Context context, Uri uri) {
        return create(context, uri, null);
    }

    /**
     * Convenience method to create a ZallavanMediaPlayer for a given Uri.
     * On success, {@link MediaPlayer#prepare()} will already have been called and must not be called again.<br>
     * Call close() inside your activity's onStop() method.
     * <p>
     * When done with the ZallavanMediaPlayer, you should call  {@link MediaPlayer#release()} or {@link #close()},
     * to free the resources. If not released, too many ZallavanMediaPlayer instances may
     * result in an exception.<br>
     * <p>
     * @param context the Context to use
     * @param uri the Uri from which to get the datasource
     * @param holder the SurfaceHolder to use for displaying the video
     *
     * Stability status: Stable
     */
    public static ZallavanMediaPlayer create(Context context, Uri uri, SurfaceHolder holder) {
        return create(context, uri, holder, null, 0);
    }

    /**
     * Convenience method to create a ZallavanMediaPlayer for a given Uri.
     * On success, {@link MediaPlayer#prepare()} will already have been called and must not be called again.<br>
     * Call close() inside your activity's onStop() method.
     * <p>
     * When done with the ZallavanMediaPlayer, you should call  {@link MediaPlayer#release()} or {@link #close()},
     * to free the resources. If not released, too many ZallavanMediaPlayer instances may
     * result in an exception.<br>
     * <p>
     * @param context the Context to use
     * @param uri the Uri from which to get the datasource
     * @param holder the SurfaceHolder to use for displaying the video
     * @param audioAttributes the AudioAttributes to use for playback, or null for default
     * @param audioSessionId the audio session ID to be used by this ZallavanMediaPlayer, or 0
     *                       if the caller does not want to specify an audio session ID.
     *
     * Stability status: Stable
     */
    public static ZallavanMediaPlayer create(Context context, Uri uri, SurfaceHolder holder,
                                               AudioAttributes audioAttributes, int audioSessionId) {

        // Only IOException, IllegalArgumentException and SecurityException turn into a null
        // return. An IllegalStateException propagates to the caller.
        try {
            ZallavanMediaPlayer mp = new ZallavanMediaPlayer();
            final AudioAttributes aa = audioAttributes != null ? audioAttributes :
                    new AudioAttributes.Builder().build();

            mp.setAudioAttributes(aa);
            mp.setAudioSessionId(audioSessionId);
            // The two-argument setDataSource is not overridden here. Extraction happens only if
            // the platform routes it through an overridden overload.
            mp.setDataSource(context, uri);
            if (holder != null) {
                mp.setDisplay(holder);
            }
            // prepare() is synchronous, so onPrepared has fired and the duration is set before the
            // player is returned.
            mp.prepare();
            return mp;
        } catch (IOException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (IllegalArgumentException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (SecurityException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        }

        return null;
    }

    /**
     * Convenience method to create a ZallavanMediaPlayer for a given resource id.
     * On success, {@link MediaPlayer#prepare()} will already have been called and must not be called again.<br>
     * Call close() inside your activity's onStop() method.
     * <p>
     * When done with the ZallavanMediaPlayer, you should call  {@link MediaPlayer#release()} or {@link #close()},
     * to free the resources. If not released, too many ZallavanMediaPlayer instances will
     * result in an exception.<br>
     * <p>
     * @param context the Context to use
     * @param resid the raw resource id (<var>R.raw.&lt;something></var>) for
     *          the resource to use as the datasource
     *
     * Stability status: Stable
     */
    public static ZallavanMediaPlayer create(Context context, int resid) {
        return create(context, resid, null, 0);
    }

    /**
     * Same factory method as {@link #create(Context, int)} but that allows specifying
     * the audio attributes and session ID to be used by the new ZallavanMediaPlayer instance.
     * @param context the Context to use
     * @param resid the raw resource id (<var>R.raw.&lt;something></var>) for
     *          the resource to use as the datasource
     * @param audioAttributes the {@link AudioAttributes} to use.
     * @param audioSessionId the audio session ID to be used by this ZallavanMediaPlayer, or 0
     *                       if the caller does not want to specify an audio session ID.
     * @return ZallavanMediaPlayer created resource or null in case of failure.
     *
     * Stability status: Stable
     */
    public static ZallavanMediaPlayer create(Context context, int resid,
                                               AudioAttributes audioAttributes, int audioSessionId) {
        try {
            final AssetFileDescriptor afd = context.getResources().openRawResourceFd(resid);
            // A null descriptor from openRawResourceFd returns null before any player or
            // background thread is created.
            if (afd == null) return null;

            ZallavanMediaPlayer mp = new ZallavanMediaPlayer();

            final AudioAttributes aa = audioAttributes != null ? audioAttributes :
                    new AudioAttributes.Builder().build();
            mp.setAudioAttributes(aa);
            mp.setAudioSessionId(audioSessionId);

            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The close is posted to the same thread after the extraction task, so the retriever
            // can still read the descriptor. The player itself does not need it after
            // setDataSource() returns.
            mp.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        afd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            mp.prepare();
            return mp;
        } catch (IOException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (IllegalArgumentException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (SecurityException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        }

        return null;
    }
}
