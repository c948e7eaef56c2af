/*
 * Builds and owns one media3 ExoPlayer per playback session inside a JWPlayerView, playing either
 * a completed offline download or a streamed source (SmoothStreaming, DASH, HLS or progressive)
 * with optional DRM and sideloaded captions. Subtitle cues travel from a TextRenderer through
 * dispatchCues to a SubtitleView that is added to the player view on the main thread. That view's
 * text size and padding follow the accessibility caption settings, orientation, fullscreen and
 * control bar visibility. Lifecycle events gate the session: pause and resume toggle the audio
 * capabilities receiver and the pausedByUser flag, destroy marks the controller released, and an
 * audio capabilities change tears the player down and rebuilds it at the same position.
 */
package app.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.i1_2;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.SubtitleView;

import app.media.ContextDataSourceFactory;
import datasource.MediaSourceHelper;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;

import app.ids.DimenIds;
import app.ids.ViewIds;
import app.webplayer.WebPlayerModel;

import captions.SideloadedCaptions;

import config.PlayerConfig;
import config.PlayerState;

import events.ControlBarEvent;
import events.PlayerEvent;
import events.StringFormatter;

import eventtypes.AdEventType;
import eventtypes.ControlBarEventType;
import eventtypes.FullscreenEventType;

import extractor.ExtractorSettings;

import handlers.AdEventSource;
import handlers.ControlBarEventSource;
import handlers.FullscreenEventSource;

import http.HttpDataSourceFactories;

import listeners.ArticleDetailAction;
import listeners.CoroutineContext;
import listeners.PlayerEventListener;

import offline.DownloadManager;

import player.LoginAccessor;
import player.PlaybackListener;

import subtitles.CaptionStyle;

import text.CueSet;

import threads.PlayerLoopers;

import tracks.TrackSettings;

import upstream.StreamDataSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import lifecycle.AccountCreatedStore;
import lifecycle.ArticlePagerState;
import lifecycle.LifecycleEvent;
import lifecycle.UnauthorizingUseCase;

/**
 * Registers itself with the ad, lifecycle, control bar, fullscreen and player event sources, so
 * most public methods here are callbacks invoked by those sources rather than by direct callers.
 */
public class ExoPlayerController implements View.OnLayoutChangeListener, AudioCapabilitiesReceiver.Listener, UnauthorizingUseCase, ArticlePagerState, AccountCreatedStore, ArticleDetailAction, CoroutineContext, PlayerEventListener, LoginAccessor, com.longtailvideo.jwplayer.player.i_2 {
    /**
     * Receives session and state notifications from this controller; within this class,
     * onStateChanged is only ever called with 0 or 4.
     */
    public interface PlaybackCallbacks {
        void onPlayerCreated();

        void setPlaybackSession(PlaybackSession playbackSession);

        void onPlayerLoading(boolean isAutoplay);

        void onStartPositionSet();

        void onRenderedFirstFrame();

        void onStateChanged(int state);

        void onPlaybackEnded();

        void onPositionDiscontinuity();

        void onPlayerReleased(boolean permanent);

        void onPlaybackParametersChanged(i1_2 playbackParameters);
    }

    /**
     * Supplies DRM session managers built around a license callback found in the playlist,
     * replacing the default provider when such a callback exists.
     */
    final class CallbackDrmProvider implements DrmSessionManagerProvider {
        private final MediaDrmCallback callback;

        public CallbackDrmProvider(MediaDrmCallback mediaDrmCallback) {
            this.callback = mediaDrmCallback;
        }

        @Override
        public final DrmSessionManager get(MediaItem mediaItem) {
            // The MediaItem argument is ignored, and every call builds a fresh
            // DefaultDrmSessionManager around the same callback.
            return new DefaultDrmSessionManager.Builder().build(this.callback);
        }
    }

    private AnalyticsListener analyticsListener;
    private final AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private final Context context;
    private ControlBarEventSource eventBus;
    private final FullscreenEventSource fullscreenEventSource;
    private final Handler mainHandler;
    private String mediaId;
    private String mediaUrl;
    private final JWPlayerView playerView;
    private Map<String, String> httpHeaders;
    private PlayerConfig playerConfig;
    private final WebPlayerModel playerModel;
    private PlaybackCallbacks playbackCallbacks;
    private PlaybackSession playbackSession;
    private List<Caption> captions;
    private PlaylistItem playlistItem;
    private boolean pausedByUser;
    private boolean receiverRegistered;
    private boolean released;
    private int controlBarHeight;
    private int subtitleBottomMargin;
    private boolean controlBarVisible;
    private DownloadManager downloadManager;
    private final TrackSettings trackSettings;
    private View subtitleChildView;
    private SubtitleView subtitleView;
    /**
     * A copy-on-write set lets listeners be added or removed while startPlayback is iterating over
     * them, without raising a ConcurrentModificationException.
     */
    private Set<PlaybackListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Shared by every instance and installed as the process-wide default CookieHandler, so HTTP
     * stacks that consult CookieHandler keep cookies across requests.
     */
    private static final CookieManager cookieManager = new CookieManager();
    static {
        // Accepts only cookies set by the server that the request was actually sent to.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * Replaced on each startPlayback; dispatchCues forwards every cue group to it once it is
     * non-null.
     */
    private CueListener eventForwarder = null;
    /**
     * Static, so it is shared by all controllers: set when any DRM license callback reports loaded
     * keys, and cleared in releasePlayer.
     */
    private static boolean drmLicenseFetched = false;

    public ExoPlayerController(
            Context context,
            LifecycleEventDispatcher lifecycleEventDispatcher,
            JWPlayerView playerView,
            Handler mainHandler,
            WebPlayerModel player,
            PlayerConfig jwPlayerConfig,
            AdEventSource adEventSource,
            ControlBarEventSource controlBarEventSource,
            FullscreenEventSource fullscreenEventSource,
            PlaybackCallbacks playbackCallbacks,
            TrackSettings trackSettings,
            DownloadManager downloadManager
    ) {
        this.context = context;
        this.playerView = playerView;
        this.mainHandler = mainHandler;
        this.playerModel = player;
        this.playerConfig = jwPlayerConfig;
        this.eventBus = controlBarEventSource;
        this.fullscreenEventSource = fullscreenEventSource;
        this.playbackCallbacks = playbackCallbacks;
        this.trackSettings = trackSettings;
        // Reports audio output changes back to onAudioCapabilitiesChanged, which rebuilds the
        // player.
        this.audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context, this);
        this.downloadManager = downloadManager;
        // Registration is guarded by receiverRegistered, so the later onResume call does not
        // register the receiver twice.
        setAudioReceiverEnabled(true);
        // Installs the shared cookie manager only when it is not already the default, so
        // constructing several controllers resets nothing.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        adEventSource.addListener(AdEventType.AD_PLAY, this);
        // Pause, resume and destroy drive the receiver, the pausedByUser flag and the permanent
        // release below.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Both values are pixel offsets; onControlBarVisibilityChanged adds the control bar height
        // to the bottom subtitle padding while the bar is shown.
        this.controlBarHeight = context.getResources().getDimensionPixelOffset(DimenIds.jw_controlbar_height);
        this.subtitleBottomMargin = context.getResources().getDimensionPixelOffset(DimenIds.jw_subtitles_bottom_margin_default);
    }

    /**
     * Any Throwable thrown while constructing the provider yields null instead of propagating.
     */
    private DrmSessionManagerProvider createDrmProvider(MediaDrmCallback mediaDrmCallback) {
        try {
            return new CallbackDrmProvider(mediaDrmCallback);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Walks the playlist and returns a license callback for the first item whose f() value, or one
     * of whose sources' c() value, equals the given string ignoring case. It returns null when
     * nothing matches or when the matching item has no k() value.
     */
    private MediaDrmCallback findDrmCallback(String keySystem) {
        List<PlaylistItem> playlist = this.playerModel.playlistConfig.getPlaylist();
        if (playlist != null) {
            for (PlaylistItem playlistItem : playlist) {
                if (playlistItem.f() != null && playlistItem.f().equalsIgnoreCase(keySystem) && playlistItem.k() != null) {
                    // The loaded-keys hook only sets the static drmLicenseFetched flag, which
                    // onPlaybackEnded then checks.
                    return new LicenseDrmCallback(playlistItem.k(), (uuid, keySetId) -> onDrmKeysLoaded(uuid, keySetId));
                }
                // Checked only after the item-level comparison fails for this item, so an
                // item-level match wins.
                for (MediaSource mediaSource : playlistItem.n()) {
                    if (mediaSource.c() != null && mediaSource.c().equalsIgnoreCase(keySystem) && playlistItem.k() != null) {
                        return new LicenseDrmCallback(playlistItem.k(), (uuid, keySetId) -> onDrmKeysLoaded(uuid, keySetId));
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets subtitle size as a fraction of the SubtitleView height, with padding ignored. The size
     * is scaled by the accessibility caption font scale or by the system font scale, and shrunk to
     * a third in portrait fullscreen.
     */
    private void updateFontSize(StringFormatter stringFormatter) {
        // captionScale is the captioning font scale when captioning is enabled, and 1.0 otherwise.
        // For a system font scale of 1.3 with captioning off, 1.3 > 1.0, so the flag is true.
        boolean isScreenMedium = this.context.getResources().getConfiguration().fontScale > (float) ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE) != null && ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).isEnabled() ? ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).getFontScale() : 1.0f);
        // A 1.5 boost applies only when the system font is enlarged and captioning does not set
        // its own scale. Otherwise the captioning scale is used when it is enabled, or 1.0.
        // Example: captioning on at 2.0 with system 1.0 gives 2.0.
        float fontScaleMultiplier = isScreenMedium && (((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)) != null && ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).isEnabled() ? ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).getFontScale() : 1.0f) == 1.0 ? 1.5f : (((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)) == null || !((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).isEnabled()) ? 1.0f : ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).getFontScale();
        // Example: a multiplier of 1.5 gives 0.0533 × 1.5 ≈ 0.080 of the view height, and a
        // multiplier of 2.0 gives about 0.107.
        float newFontSize = 0.0533F * fontScaleMultiplier;
        boolean isPortraitMode = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (stringFormatter != null) {
            // Fullscreen in portrait divides the size by 3, so 0.080 becomes about 0.027 of the
            // view height.
            if (stringFormatter.isFullscreen() && isPortraitMode) {
                this.subtitleView.setFractionalTextSize(newFontSize / 3, true);
                return;
            }
            this.subtitleView.setFractionalTextSize(newFontSize, true);
            return;
        }
        // A null formatter, as passed from createSubtitleView, always takes the
        // unscaled-by-orientation path.
        this.subtitleView.setFractionalTextSize(newFontSize, true);
    }

    /**
     * Tolerates being posted before createSubtitleView has run; a null list clears the displayed
     * cues.
     */
    private void showCues(List cueGroups) {
        if (this.subtitleView != null) {
            this.subtitleView.setCues(cueGroups);
        }
    }

    /**
     * Static, so a key load in one controller suppresses onPlaybackEnded in every controller until
     * releasePlayer resets the flag.
     */
    private static void onDrmKeysLoaded(UUID uuid, byte[] bArr) {
        drmLicenseFetched = true;
    }
    /**
     * Runs as the TextRenderer's output. Cues are shown only while the current session has
     * captions enabled, and otherwise the view is cleared. Both paths go through mainHandler
     * because SubtitleView is a View.
     */
    private void dispatchCues(CueSet cueGroup) {
        if (this.playbackSession != null && this.playbackSession.areCaptionsEnabled()) {
            List cues = cueGroup.cues;
            this.mainHandler.post(() -> showCues(cues));
        } else {
            this.mainHandler.post(() -> showCues(null));
        }

        // Forwarding happens whether or not captions are shown, so the forwarder sees every cue
        // group.
        if (this.eventForwarder != null) {
            this.eventForwarder.onCues(cueGroup);
        }
    }

    /**
     * Idempotent: the flag makes repeated enable or disable calls no-ops, so the receiver is never
     * registered twice or unregistered while not registered.
     */
    private void setAudioReceiverEnabled(boolean enabled) {
        if (enabled && !this.receiverRegistered) {
            this.audioCapabilitiesReceiver.register();
            this.receiverRegistered = true;
        } else if (!enabled && this.receiverRegistered) {
            this.audioCapabilitiesReceiver.unregister();
            this.receiverRegistered = false;
        }
    }

    /**
     * Must run on the main thread because it creates and attaches views; startPlayback posts it to
     * mainHandler when called from another thread.
     */
    private void createSubtitleView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        this.subtitleView = new SubtitleView(context);
        this.subtitleView.setLayoutParams(layoutParams);
        // Padding goes on the SubtitleView's first child, which onControlBarVisibilityChanged
        // later adjusts.
        this.subtitleChildView = this.subtitleView.getChildAt(0);
        this.subtitleChildView.setPadding(this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin);
        // The captioning manager is used only when it exists and captioning is enabled; otherwise
        // the SubtitleView keeps its default style.
        CaptioningManager captioningManager = ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)) != null && ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)).isEnabled() ? ((CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE)) : null;
        if (captioningManager != null) {
            CaptioningManager.CaptionStyle captioningStyle = captioningManager.getUserStyle();
            CaptionStyle captionStyle = new CaptionStyle(captioningStyle.foregroundColor, captioningStyle.backgroundColor, 0, 1, captioningStyle.edgeColor, Typeface.DEFAULT);
            this.subtitleView.setStyle(captionStyle);
            this.subtitleView.d();
        }
        // Applies the base size (0.0533 × multiplier) before the view is laid out.
        updateFontSize(null);
        // Makes later size changes of the view recompute the font through onLayoutChange.
        this.subtitleView.addOnLayoutChangeListener(this);
        // If the player view has no subtitle container, the SubtitleView is created but never
        // attached.
        FrameLayout frameLayout = (FrameLayout) this.playerView.findViewById(ViewIds.container_subtitles);
        if (frameLayout != null) {
            frameLayout.addView(this.subtitleView);
        }
    }

    @Override
    public void onFullscreen(StringFormatter stringFormatter) {
        updateFontSize(stringFormatter);
    }

    /**
     * Only the combination of playWhenReady with STATE_READY is reported, as state 4; other
     * transitions are not relayed here.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            this.playbackCallbacks.onStateChanged(4);
        }
    }

    @Override
    public final void removePlaybackListener(PlaybackListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void addPlaybackListener(PlaybackListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Resets the static DRM flag and the media URL, releases the session, and unregisters the
     * control bar and fullscreen listeners that startPlayback added. permanent is passed through
     * to the callbacks unchanged.
     */
    @Override
    public final void releasePlayer(boolean permanent) {
        drmLicenseFetched = false;
        this.mediaUrl = null;
        if (this.playbackSession != null) {
            this.playbackSession.release();
            this.playbackSession = null;

            // Clears the callbacks' session so they stop using the released player.
            this.playbackCallbacks.setPlaybackSession(null);
        }
        // Pairs with the registrations at the end of startPlayback; removing here keeps a released
        // controller from reacting to the bar or fullscreen.
        this.eventBus.removeListener(ControlBarEventType.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEventSource.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.playbackCallbacks.onPlayerReleased(permanent);
        // Clears any cues left on screen from the released player.
        if (subtitleView != null)
            this.subtitleView.setCues(null);
    }

    @Override
    public final void onPause() {
        setAudioReceiverEnabled(false);
        // The next startPlayback starts paused, because playWhenReady is ANDed with !pausedByUser;
        // onResume clears the flag.
        this.pausedByUser = true;
    }

    @Override
    public void onAdPlay(PlayerEvent playerEvent) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onPlayerException(Exception exoPlaybackException) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        this.playbackCallbacks.onRenderedFirstFrame();
    }

    /**
     * Creates the session only when the controller is not released and no session exists.
     * Otherwise it returns the existing session, which is null after onDestroy. Steps: record the
     * item, make sure a SubtitleView exists, pick DRM, build the player from a completed download
     * or a streamed source, then configure the session and register listeners.
     */
    @Override
    public final PlaybackSession startPlayback(String url, boolean playWhenReady, long startPosition, boolean notifyListeners, int contentType, PlaylistItem playlistItem, float playbackSpeed, List<Caption> list, boolean isAutoplay) {
        if (!this.released && this.playbackSession == null) {
            this.mediaUrl = url;
            if (playlistItem != null) {
                // mediaId keys the offline download lookup below, and httpHeaders feed the
                // streamed data source.
                this.mediaId = playlistItem.l();
                this.httpHeaders = playlistItem.g();
            }
            this.captions = list;
            this.playlistItem = playlistItem;
            this.playbackCallbacks.onPlayerLoading(isAutoplay);
            // The subtitle view is created once per controller and reused across sessions.
            if (this.subtitleView == null) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    createSubtitleView();
                } else {
                    this.mainHandler.post(() -> createSubtitleView());
                }
            }
            // The media URL is the string compared against the playlist entries' f() and c()
            // values.
            MediaDrmCallback drmCallback = findDrmCallback(url);
            DefaultDrmSessionManagerProvider defaultDrmProvider = new DefaultDrmSessionManagerProvider();
            DrmSessionManagerProvider drmProvider = defaultDrmProvider;
            defaultDrmProvider.setDrmHttpDataSourceFactory(HttpDataSourceFactories.createDrmFactory());
            // A matching license callback replaces the default provider, which would otherwise
            // fetch licenses over the DRM HTTP data source factory.
            if (drmCallback != null) {
                drmProvider = createDrmProvider(drmCallback);
            }
            boolean allowCrossProtocolRedirects = this.playerModel.playlistConfig.allowsCrossProtocolRedirects();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();
            LoadControl loadControl = this.playerConfig.getLoadControl();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);
            // Cues decoded by the TextRenderer go to dispatchCues; the renderer reports on the
            // main handler's looper.
            TextOutput textOutput = cueGroup -> dispatchCues(cueGroup);
            TextRenderer textRenderer = new TextRenderer(textOutput, this.mainHandler.getLooper());
            textRenderer.experimentalSetLegacyDecodingEnabled(true);
            // Attached to the streamed media source below, and also handed to the cue forwarder.
            MediaSourceEventHandler sourceEventHandler = new MediaSourceEventHandler(trackSelector, this.trackSettings);
            // A completed download for this mediaId takes priority over streaming the URL.
            Download download = this.downloadManager.getDownload(this.mediaId);
            ExoPlayer player;
            if (download != null && download.state == Download.STATE_COMPLETED) {
                // Play the completed download from the offline cache
                DownloadRequest request = download.request;
                MediaItem mediaItem;
                if (playlistItem == null) {
                    mediaItem = null;
                } else {
                    MediaItem.Builder builder = MediaSourceHelper.toMediaItem(playlistItem).buildUpon()
                            .setMediaMetadata(new MediaMetadata.Builder().o0(playlistItem.o()).build())
                            .setMediaId(request.id).setUri(request.uri).setTag(playlistItem)
                            .setMimeType(request.mimeType).setCustomCacheKey(request.customCacheKey)
                            .setStreamKeys(request.streamKeys)
                            .setSubtitleConfigurations(MediaSourceHelper.getSubtitleConfigurations(playlistItem));
                    // A stored key set id is attached so that protected offline content can use
                    // its saved keys.
                    if (request.keySetId != null) {
                        builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.d).setKeySetId(request.keySetId).build());
                    }
                    mediaItem = builder.build();
                }
                // Reads bytes through the download manager's data source factory for this media
                // id. Extension renderer mode 0 is DefaultRenderersFactory's OFF setting.
                player = new ExoPlayer.Builder(this.context).setPlaybackLooper(PlayerLoopers.getPlaybackLooper())
                        .setLooper(PlayerLoopers.getApplicationLooper())
                        .setTrackSelector(trackSelector).setLoadControl(loadControl)
                        .setMediaSourceFactory(new DefaultMediaSourceFactory(this.context)
                                .setDataSourceFactory(this.downloadManager.getDataSourceFactory(mediaItem.mediaId))
                                .setDrmSessionManagerProvider(drmProvider))
                        .setRenderersFactory(new SubtitleRenderersFactoryAlt(this, this.context, textRenderer).setExtensionRendererMode(0))
                        .build();
                player.setMediaItem(mediaItem);
                player.prepare();
            } else {
                Uri uri = Uri.parse(url);
                boolean chunklessPreparationEnabled = this.playerConfig.isChunkLessPreparationEnabled();
                Map<String, String> headers = this.httpHeaders;
                // A contentType of -1 asks for inference from the URI. media3 reports DASH as 0
                // and SmoothStreaming as 1, which is the reverse of the local codes: 0
                // SmoothStreaming, 1 DASH, 2 HLS, 3 progressive. Example: a ".mpd" URL infers 0
                // and maps to 1, the DASH branch.
                if (contentType == -1) {
                    // Map the inferred content type onto the source types used below
                    int inferredType = Util.inferContentType(uri);
                    if (inferredType == 0) {
                        contentType = 1;
                    } else if (inferredType == 1) {
                        contentType = 0;
                    } else if (inferredType == 2) {
                        contentType = 2;
                    } else {
                        // Every other inferred type falls back to progressive playback.
                        contentType = 3;
                    }
                }
                StreamDataSource.Factory dataSourceFactory;
                // Bundled asset URIs are read through the context-based factory; everything else
                // goes through an HTTP factory carrying the item's headers.
                if (uri.toString().startsWith("asset:///")) {
                    dataSourceFactory = new ContextDataSourceFactory(this.context);
                } else {
                    dataSourceFactory = MediaSourceHelper.createDataSourceFactory(this.context, headers, bandwidthMeter, allowCrossProtocolRedirects);
                }
                androidx.media3.exoplayer.source.MediaSource mediaSource;
                // When the item has no k() value but has a c() value, the MediaItem comes from the
                // playlist item and no DRM provider is set. Otherwise a bare URI item is used with
                // the chosen DRM provider.
                if (playlistItem != null && playlistItem.k() == null && playlistItem.c() != null) {
                    MediaItem mediaItem = MediaSourceHelper.toMediaItem(playlistItem);
                    if (contentType == 0) {
                        DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                        // Manifests are loaded through a second factory built without the
                        // bandwidth meter, while chunks use the metered factory.
                        mediaSource = new SsMediaSource.Factory(chunkSourceFactory, MediaSourceHelper.createDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                .createMediaSource(mediaItem);
                    } else if (contentType == 1) {
                        DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        mediaSource = new DashMediaSource.Factory(chunkSourceFactory, MediaSourceHelper.createDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                .createMediaSource(mediaItem);
                    } else if (contentType == 2) {
                        mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                                .setAllowChunklessPreparation(chunklessPreparationEnabled)
                                .createMediaSource(mediaItem);
                    } else if (contentType == 3) {
                        new ExtractorSettings().setConstantBitrateSeekingEnabled(true);
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                    } else {
                        // An explicit content type outside 0 to 3 cannot be played and ends
                        // startPlayback with this exception.
                        throw new IllegalStateException("Unsupported type: " + contentType);
                    }
                } else {
                    if (contentType == 0) {
                        DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);
                        mediaSource = new SsMediaSource.Factory(chunkSourceFactory, MediaSourceHelper.createDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                .setDrmSessionManagerProvider(drmProvider)
                                .createMediaSource(new MediaItem.Builder().setUri(uri).build());
                    } else if (contentType == 1) {
                        DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
                        mediaSource = new DashMediaSource.Factory(chunkSourceFactory, MediaSourceHelper.createDataSourceFactory(this.context, headers, null, allowCrossProtocolRedirects))
                                .setDrmSessionManagerProvider(drmProvider)
                                .createMediaSource(new MediaItem.Builder().setUri(uri).build());
                    } else if (contentType == 2) {
                        mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drmProvider)
                                .setAllowChunklessPreparation(chunklessPreparationEnabled)
                                .createMediaSource(new MediaItem.Builder().setUri(uri).build());
                    } else if (contentType == 3) {
                        new ExtractorSettings().setConstantBitrateSeekingEnabled(true);
                        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drmProvider)
                                .createMediaSource(new MediaItem.Builder().setUri(uri).build());
                    } else {
                        throw new IllegalStateException("Unsupported type: " + contentType);
                    }
                }
                // Source events reach the handler on the main thread.
                mediaSource.addEventListener(this.mainHandler, sourceEventHandler);
                // Falls back to the plain source when the merge returns null.
                androidx.media3.exoplayer.source.MediaSource captionedSource = SideloadedCaptions.merge(this.context, mediaSource, this.captions);
                androidx.media3.exoplayer.source.MediaSource playerSource = captionedSource != null ? captionedSource : mediaSource;
                // Extension renderer mode 1 is DefaultRenderersFactory's ON setting.
                // SubtitleRenderersFactory inserts the TextRenderer built above.
                player = new ExoPlayer.Builder(this.context).setPlaybackLooper(PlayerLoopers.getPlaybackLooper())
                        .setRenderersFactory(new SubtitleRenderersFactory(this, this.context, textRenderer).setExtensionRendererMode(1))
                        .setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                player.setMediaSource(playerSource);
                player.prepare();
            }
            // Steps shared by both branches: wrap the player in a session, report it, then
            // configure it.
            this.eventForwarder = new CueEventForwarder(player, sourceEventHandler);
            ExoPlaybackSession session = new ExoPlaybackSession(player, this.eventForwarder, trackSelector);
            this.playbackSession = session;
            this.playbackCallbacks.setPlaybackSession(session);
            this.playbackCallbacks.onPlayerCreated();
            this.playbackSession.setPlaybackRate(playbackSpeed);
            // A user pause recorded by onPause wins over the caller's autoplay request.
            this.playbackSession.setPlayWhenReady(playWhenReady && !this.pausedByUser);
            this.playbackSession.getPlayerEvents().addListener(this);
            // An analytics listener set before this session existed is attached now, so it
            // survives player rebuilds.
            if (this.analyticsListener != null) {
                this.playbackSession.getPlayerEvents().addAnalyticsListener(this.analyticsListener);
            }
            // Positions of 0 or less mean the default start position.
            if (startPosition > 0L) {
                this.playbackSession.seekTo(startPosition);
            } else {
                this.playbackSession.seekToDefaultPosition();
            }
            // Reported after seeking but before initialize.
            this.playbackCallbacks.onStartPositionSet();
            this.playbackSession.initialize();
            // Removed again in releasePlayer, so each session registers once.
            this.eventBus.addListener(ControlBarEventType.CONTROLBAR_VISIBILITY, this);
            this.fullscreenEventSource.addListener(FullscreenEventType.FULLSCREEN, this);
            // Clears cues left from a previous session.
            this.mainHandler.post(() -> showCues(null));
            // Listeners are told about the new session only when notifyListeners is true.
            for (PlaybackListener listener : this.listeners) {
                if (notifyListeners) {
                    listener.onPlaybackSessionCreated(this.playbackSession);
                }
            }
            return this.playbackSession;
        }
        return this.playbackSession;
    }

    @Override
    public final void onPlaybackEnded() {
        // Skipped once DRM keys have been loaded
        if (drmLicenseFetched) return;
        // Otherwise the end of playback is relayed to the callbacks unchanged.
        this.playbackCallbacks.onPlaybackEnded();
    }

    @Override
    public void onControlBarVisibilityChanged(ControlBarEvent controlBarEvent) {
        // Ignored until createSubtitleView has run on the main thread.
        if (this.subtitleChildView == null) return;
        this.controlBarVisible = controlBarEvent.isVisible();

        if (this.controlBarVisible) {
            // Example: with a margin of 16 px and a bar of 48 px, the bottom padding becomes 64 px
            // while the bar is visible.
            this.subtitleChildView.setPadding(this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin + this.controlBarHeight);
        } else {
            this.subtitleChildView.setPadding(this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin, this.subtitleBottomMargin);
        }
    }

    @Override
    public final void onPositionDiscontinuity() {
        this.playbackCallbacks.onPositionDiscontinuity();
    }

    @Override
    public final void onPlaybackParametersChanged(i1_2 playbackParameters) {
        this.playbackCallbacks.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * Swaps the listener on a live session, removing the old one first, and stores it for later
     * sessions; passing null only removes.
     */
    @Override
    public final void setAnalyticsListener(AnalyticsListener analyticsListener) {
        if (this.playbackSession != null) {
            if (this.analyticsListener != null)
                this.playbackSession.getPlayerEvents().removeAnalyticsListener(this.analyticsListener);
            if (analyticsListener != null)
                this.playbackSession.getPlayerEvents().addAnalyticsListener(analyticsListener);
        }
        this.analyticsListener = analyticsListener;
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Without a session there is no player to rebuild.
        if (playbackSession == null) return;

        boolean isPlaying = playbackSession.getPlayWhenReady();
        long position = playbackSession.getCurrentPosition();
        // Captured before releasePlayer, which clears mediaUrl.
        String contentId = mediaUrl;

        // Non-permanent release, followed by an immediate rebuild at the same position and play
        // state. The content type is inferred again from the URL, and the speed restarts at 1.
        releasePlayer(false);
        startPlayback(contentId, isPlaying, position, true, -1, playlistItem, /* playbackSpeed = */ 1F, captions, false);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Acts only when the view's size actually changed, so relayouts at the same size do not
        // recompute the font.
        if (v.getWidth() != oldRight - oldLeft || v.getHeight() != oldBottom - oldTop) {
            updateFontSize(new StringFormatter(playerView.getPlayer(), playerView.getPlayer().e()));
        }
    }

    @Override
    public final void onDestroy() {
        // Set first, so any later startPlayback, including a rebuild triggered by the audio
        // receiver, returns without creating a player.
        this.released = true;
        this.downloadManager = null;
        setAudioReceiverEnabled(false);
        // Permanent release is reported to the callbacks.
        releasePlayer(true);
    }

    @Override
    public final void onResume() {
        // Reports state 0 when the model is idle, and state 4 otherwise.
        boolean wasIdle = this.playerModel.state == PlayerState.IDLE;
        if (wasIdle) {
            this.playbackCallbacks.onStateChanged(0);
        } else {
            this.playbackCallbacks.onStateChanged(4);
        }
        setAudioReceiverEnabled(true);
        // Lets the next startPlayback honour playWhenReady again.
        this.pausedByUser = false;
    }

}
