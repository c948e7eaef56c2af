/*
 * Adapts the player's public API onto a set of collaborators. Getters read cached fields of a
 * shared PlayerModel, and commands go to playbackCore, the web player controller or
 * PlayerCommands. Observer registration is routed by event type to one per-category event hub or
 * to a metadata store. The constructor subscribes to resume, pause and destroy lifecycle events,
 * queues the setup helper on the main handler and tells lifecycle listeners the bridge is
 * initialised. onResume and release add and remove the same two viewability listeners, and release
 * sets a flag that turns later setConfig calls into no-ops.
 */
package app.player.events;

import app.adplayer.AdPlaybackController;
import app.adprovider.AdProvider;
import app.ads.AdHelper;
import app.adsession.AdSession;
import app.api.EventObservable;
import app.api.LifecycleEvent;
import app.api.PlaybackApi;
import app.api.PlayerApi;
import app.config.ConfigHolder;
import app.config.ConfigSyncer;
import app.config.UiElementRegistry;
import app.errors.ErrorReporter;
import app.events.AdEvents;
import app.events.AudioTrackEvents;
import app.events.BufferEvents;
import app.events.CaptionEvents;
import app.events.CastEvents;
import app.events.ControlsEvents;
import app.events.FullscreenEvents;
import app.events.LevelsEvents;
import app.events.LifecycleEvents;
import app.events.MetadataEvents;
import app.events.PipEvents;
import app.events.PlaybackEvents;
import app.events.PlaylistEvents;
import app.events.RelatedEvents;
import app.events.SeekEvents;
import app.events.ViewableEvents;
import app.events.VolumeEvents;
import app.eventtypes.AdEventType;
import app.eventtypes.AudioTrackEventType;
import app.eventtypes.BufferEventType;
import app.eventtypes.CaptionEventType;
import app.eventtypes.CastEventType;
import app.eventtypes.ControlsEventType;
import app.eventtypes.FullscreenEventType;
import app.eventtypes.LevelsEventType;
import app.eventtypes.LifecycleEventType;
import app.eventtypes.MetaEventType;
import app.eventtypes.PipEventType;
import app.eventtypes.PlaybackEventType;
import app.eventtypes.PlaylistEventType;
import app.eventtypes.RelatedEventType;
import app.eventtypes.SeekEventType;
import app.eventtypes.ViewableEventType;
import app.eventtypes.VolumeEventType;
import app.ids.MetadataStore;
import app.lifecycle.BackgroundListener;
import app.lifecycle.LifecycleListener;
import app.listeners.MessageMetadataItem;
import app.listeners.MetadataItem;
import app.listeners.TimedMetadataItem;
import app.metadata.EventMessageStore;
import app.metadata.MetadataBinder;
import app.metadata.TimedMetadataStore;
import app.observers.EventObserver;
import app.observers.PlayerEventType;
import app.pip.PipHost;
import app.playback.ConfigLoader;
import app.playback.PlaybackListeners;
import app.playback.PlayerCommands;
import app.setup.ConfigFlags;
import app.setup.ConfigSession;
import app.setup.ConfigStore;
import app.setup.ConfigValidator;
import app.setup.ControlLayout;
import app.setup.PlaybackSession;
import app.setup.SetupHelper;
import app.ui.AdDisplayState;
import app.ui.PlayerStateType;
import app.ui.PlayerUiApi;
import app.ui.PlayerUiElement;
import app.webplayer.PlayerModel;
import app.webplayer.WebPlayerController;
import app.webplayer.WebPlayerEvents;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jwplayer.b.e_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.FriendlyAdObstructions;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import playback2.CenterControls;
import playback2.ControlBarComponent;
import playback2.PlaybackComponent;
import playback2.PlaybackViewModel;

/**
 * One object serves as player, playback, observer and UI API. Apart from the flags and the
 * listener set's contents, every field below is assigned by the constructor and refers to
 * collaborators built elsewhere.
 */
public final class PlayerEventBridge implements PlayerApi,
        PlaybackApi, EventObservable, PlayerUiApi {
    /**
     * Set by release and never cleared. setConfig checks it, so no configuration reaches the model
     * or components once teardown has started.
     */
    private boolean released;
    /**
     * Lifecycle listeners notified on init, show and hide. Copy-on-write, so each loop iterates a
     * snapshot, and a listener added twice is kept once.
     */
    private CopyOnWriteArraySet<LifecycleListener> listeners = new CopyOnWriteArraySet<>();
    private boolean firstLoad = true;
    /**
     * Handler used to queue the setup run and the deferred stopPlayback step. Work posted here
     * runs on the handler's looper thread, not on the caller's.
     */
    private final Handler mainHandler;
    private JWPlayerView playerView;
    private WebView webView;
    private WebPlayerController playerState;
    private final SetupHelper setupHelper;
    /**
     * Source of every getter's result (fullscreen, index, duration, position, state, buffered
     * position, playlist, current item, config, ad provider) and of the seekBlocked flag that
     * gates seekTo.
     */
    private PlayerModel model;
    private AdHelper adHelper;
    private MetadataStore metadataHelper;
    private TimedMetadataStore timedMetadataStore;
    private WebPlayerEvents webPlayerEvents;
    private EventMessageStore eventMessageStore;
    private AdDisplayState adDisplayState;
    private FriendlyAdObstructions obstructions;
    private BackgroundListener backgroundListener;
    private PlaybackListeners playbackListeners;
    private ErrorReporter errorReporter;
    private PlaybackEvents playbackEvents;
    private AdEvents adEvents;
    private AudioTrackEvents audioTrackEvents;
    private BufferEvents bufferEvents;
    private CaptionEvents captionEvents;
    private ControlsEvents controlsEvents;
    private MetadataEvents metadataEvents;
    private PlaylistEvents playlistEvents;
    private LevelsEvents levelsEvents;
    private RelatedEvents relatedEvents;
    private PipEvents pipEvents;
    private SeekEvents seekEvents;
    private ViewableEvents viewableEvents;
    private VolumeEvents volumeEvents;
    private LifecycleEvents lifecycleEvents;
    private FullscreenEvents fullscreenEvents;
    private CastEvents castEvents;
    private PlayerCommands playerCommands;
    private final PlaybackSession playbackSession;
    private PipHost pipHost;
    private MetadataBinder metadataBinder;
    private final ConfigFlags configFlags;
    private final ConfigValidator configValidator;
    private ConfigLoader configLoader;
    private final ConfigStore configStore;
    private final ConfigSession configSession;
    private final ControlLayout controlLayout;
    private UiElementRegistry uiElements;
    private ConfigSyncer configSyncer;
    private ConfigHolder configHolder;
    /**
     * Added to and removed from playbackListeners.listeners together with viewableEvents. Both
     * have type ViewableEvents but arrive as separate constructor arguments, and only
     * viewableEvents backs the VIEWABLE observer routing.
     */
    private ViewableEvents trackingListener;
    /**
     * Target of play, pause, seekTo and of stop when the ad provider is not IMA_DAI.
     */
    private final e_2 playbackCore;

    /**
     * Takes every collaborator ready-made. After storing them it wires lifecycle callbacks and
     * then starts setup, in the order below.
     */
    public PlayerEventBridge(
            LifecycleEventDispatcher dispatcher,
            Handler handler, 
            JWPlayerView playerView,
            WebView webView, 
            WebPlayerController playerState,
            SetupHelper setupHelper, 
            PlayerModel model, 
            AdHelper adHelper, 
            MetadataStore metadataHelper,
            TimedMetadataStore timedMetadataStore, 
            WebPlayerEvents webPlayerEvents, 
            EventMessageStore eventMessageStore,
            AdDisplayState adDisplayState, 
            FriendlyAdObstructions obstructions, 
            BackgroundListener backgroundListener,
            PlaybackListeners playbackListeners, 
            ErrorReporter errorReporter, 
            ViewableEvents trackingListener, 
            PlaybackEvents playbackEvents,
            AdEvents adEvents, 
            AudioTrackEvents audioTrackEvents, 
            BufferEvents bufferEvents, 
            CaptionEvents captionEvents,
            ControlsEvents controlsEvents, 
            MetadataEvents metadataEvents, 
            PlaylistEvents playlistEvents, 
            LevelsEvents levelsEvents,
            RelatedEvents relatedEvents, 
            PipEvents pipEvents, 
            SeekEvents seekEvents, 
            ViewableEvents viewableEvents,
            VolumeEvents volumeEvents, 
            LifecycleEvents lifecycleEvents, 
            FullscreenEvents fullscreenEvents,
            CastEvents castEvents, 
            UiElementRegistry uiElements, 
            ConfigSyncer configSyncer, 
            ConfigHolder configHolder,
            PipHost pipHost, 
            MetadataBinder metadataBinder, 
            PlayerCommands playerCommands, 
            PlaybackSession playbackSession,
            ConfigStore configStore, 
            ConfigSession configSession,
            ConfigFlags configFlags,
            ConfigValidator configValidator, 
            ConfigLoader configLoader, 
            ControlLayout controlLayout, 
            e_2 playbackCore) {
        this.mainHandler = handler;
        this.playerView = playerView;
        this.webView = webView;
        this.playerState = playerState;
        this.setupHelper = setupHelper;
        this.model = model;
        this.adHelper = adHelper;
        this.metadataHelper = metadataHelper;
        this.timedMetadataStore = timedMetadataStore;
        this.webPlayerEvents = webPlayerEvents;
        this.eventMessageStore = eventMessageStore;
        this.adDisplayState = adDisplayState;
        this.obstructions = obstructions;
        this.backgroundListener = backgroundListener;
        this.playbackListeners = playbackListeners;
        this.errorReporter = errorReporter;
        this.trackingListener = trackingListener;
        this.playbackEvents = playbackEvents;
        this.adEvents = adEvents;
        this.audioTrackEvents = audioTrackEvents;
        this.bufferEvents = bufferEvents;
        this.captionEvents = captionEvents;
        this.controlsEvents = controlsEvents;
        this.metadataEvents = metadataEvents;
        this.playlistEvents = playlistEvents;
        this.levelsEvents = levelsEvents;
        this.relatedEvents = relatedEvents;
        this.pipEvents = pipEvents;
        this.seekEvents = seekEvents;
        this.viewableEvents = viewableEvents;
        this.volumeEvents = volumeEvents;
        this.lifecycleEvents = lifecycleEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
        this.uiElements = uiElements;
        this.configSyncer = configSyncer;
        this.configHolder = configHolder;
        this.pipHost = pipHost;
        this.metadataBinder = metadataBinder;
        this.playerCommands = playerCommands;
        this.playbackSession = playbackSession;
        this.configStore = configStore;
        this.configSession = configSession;
        this.configFlags = configFlags;
        this.configValidator = configValidator;
        this.configLoader = configLoader;
        this.controlLayout = controlLayout;
        this.playbackCore = playbackCore;

        // Subscribes for resume, pause and destroy; onResume and onPause below handle the first
        // two.
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // post queues setupHelper.run instead of calling it, so it runs after the constructor
        // returns. When the constructor runs on the handler's own thread, the onInit notification
        // below reaches listeners before setup starts.
        handler.post(this.setupHelper::run);
        // backgroundListener must be in the set before notifyListenersReady runs. onInit is sent
        // only from the constructor, so a listener added later would never receive it.
        this.listeners.add(backgroundListener);
        this.notifyListenersReady();
    }

    /**
     * Sends onInit to each listener currently in the set.
     */
    private void notifyListenersReady() {
        for (LifecycleListener listener : this.listeners) {
            listener.onInit();
        }
    }

    /**
     * Runs on the main handler, queued by postStop, and passes null for both arguments of
     * pipHost.attachToActivity.
     */
    private void stopPlayback() {
        this.pipHost.attachToActivity(null, null);
    }

    /**
     * On each resume, registers the two viewability listeners with playbackListeners and then
     * tells every lifecycle listener it is shown. release removes the same two listeners.
     */
    @Override
    public final void onResume() {
        this.playbackListeners.listeners.add(this.trackingListener);
        this.playbackListeners.listeners.add(this.viewableEvents);

        for (LifecycleListener listener : this.listeners) {
            listener.onShown();
        }
    }

    @Override
    public final void onPause() {
        // onHidden is sent only when pipHost reports picture-in-picture unavailable. With
        // isPipAvailable() true, a pause notifies no listener.
        if (!this.pipHost.isPipAvailable()) {
            for (LifecycleListener listener : this.listeners) {
                listener.onHidden();
            }
        }
    }

    @Override
    public final boolean addEventObserver(EventObserver observer, PlayerEventType... eventTypes) {
        // Starts true and becomes false after any false return. The loop does not stop early, so
        // every type is still attempted after a failure. Example: PLAY, SEEK, TIME with SEEK
        // returning false calls isEventEnabled three times and returns false. An empty eventTypes
        // returns true.
        boolean result = true;
        for (PlayerEventType eventType : eventTypes) {
            if (!this.isEventEnabled(eventType, observer) || !result) {
                result = false;
            }
        }
        return result;
    }

    /**
     * These getters return the model's cached values. No call reaches the player, so each result
     * is only as current as the model's last update.
     */
    @Override
    public final boolean isFullscreen() {
        return this.model.fullscreen;
    }

    @Override
    public final int getCurrentIndex() {
        return this.model.index;
    }

    @Override
    public final void seekTo(double position) {
        // While the model's seekBlocked flag is set, the seek is dropped and the caller gets no
        // error from this method.
        if (this.model.seekBlocked) {
            return;
        }
        this.playbackCore.E0(position);
    }

    @Override
    public final double getDuration() {
        return this.model.duration;
    }

    @Override
    public final double getPosition() {
        return this.model.position;
    }

    @Override
    public final PlayerStateType getState() {
        return this.model.state;
    }

    @Override
    public final double getBufferedPosition() {
        return this.model.bufferedPosition;
    }

    /**
     * addEventObserver calls this once per type. Each PlayerEventType maps to one category hub's
     * isEnabled with the matching category type, and that boolean is returned unchanged.
     */
    @Override
    public final boolean isEventEnabled(PlayerEventType eventType, EventObserver observer) {
        switch (eventType) {
            case RELATED_PLAY:
                return this.relatedEvents.isEnabled(RelatedEventType.PLAY, observer);
            case RELATED_CLOSE:
                return this.relatedEvents.isEnabled(RelatedEventType.CLOSE, observer);
            case RELATED_OPEN:
                return this.relatedEvents.isEnabled(RelatedEventType.OPEN, observer);
            case CAPTION_TEXT:
                return this.captionEvents.isEnabled(CaptionEventType.CAPTION_TEXT, observer);
            case CAPTIONS_LIST:
                return this.captionEvents.isEnabled(CaptionEventType.CAPTIONS_LIST, observer);
            case CAPTIONS_CHANGED:
                return this.captionEvents.isEnabled(CaptionEventType.CAPTIONS_CHANGED, observer);
            case META:
                return this.metadataEvents.isEnabled(MetaEventType.META, observer);
            case METADATA_CUE_PARSED:
                return this.metadataEvents.isEnabled(MetaEventType.METADATA_CUE_PARSED, observer);
            case BUFFER_CHANGE:
                return this.bufferEvents.isEnabled(BufferEventType.BUFFER_CHANGE, observer);
            case CONTROLS:
                return this.controlsEvents.isEnabled(ControlsEventType.CONTROLS, observer);
            case CONTROLBAR_VISIBILITY:
                return this.controlsEvents.isEnabled(ControlsEventType.CONTROLBAR_VISIBILITY, observer);
            case PLAYLIST_COMPLETE:
                return this.playlistEvents.isEnabled(PlaylistEventType.PLAYLIST_COMPLETE, observer);
            case COMPLETE:
                return this.playbackEvents.isEnabled(PlaybackEventType.COMPLETE, observer);
            case DISPLAY_CLICK:
                return this.controlsEvents.isEnabled(ControlsEventType.DISPLAY_CLICK, observer);
            case FIRST_FRAME:
                return this.playbackEvents.isEnabled(PlaybackEventType.FIRST_FRAME, observer);
            case SEEKED:
                return this.seekEvents.isEnabled(SeekEventType.SEEKED, observer);
            case PLAYBACK_RATE_CHANGED:
                return this.playbackEvents.isEnabled(PlaybackEventType.PLAYBACK_RATE_CHANGED, observer);
            case VIEWABLE:
                return this.viewableEvents.isEnabled(ViewableEventType.VIEWABLE, observer);
            // The three metadata types skip the hubs. The observer is cast to the store's item
            // type and added to that store's items, so an observer that is not a
            // TimedMetadataItem, MessageMetadataItem or MetadataItem, respectively, throws
            // ClassCastException here.
            case IN_PLAYLIST_TIMED_METADATA:
                return this.timedMetadataStore.items.add((TimedMetadataItem) observer);
            case EVENT_MESSAGE_METADATA:
                return this.eventMessageStore.items.add((MessageMetadataItem) observer);
            case EXTERNAL_METADATA:
                return this.metadataHelper.items.add((MetadataItem) observer);
            case PIP_OPEN:
                return this.pipEvents.isEnabled(PipEventType.OPEN, observer);
            case PIP_CLOSE:
                return this.pipEvents.isEnabled(PipEventType.CLOSE, observer);
            case READY:
                return this.lifecycleEvents.isEnabled(LifecycleEventType.READY, observer);
            case SETUP_ERROR:
                return this.lifecycleEvents.isEnabled(LifecycleEventType.SETUP_ERROR, observer);
            case PLAYLIST:
                return this.playlistEvents.isEnabled(PlaylistEventType.PLAYLIST, observer);
            case PLAYLIST_ITEM:
                return this.playlistEvents.isEnabled(PlaylistEventType.PLAYLIST_ITEM, observer);
            case PLAY:
                return this.playbackEvents.isEnabled(PlaybackEventType.PLAY, observer);
            case PAUSE:
                return this.playbackEvents.isEnabled(PlaybackEventType.PAUSE, observer);
            case BUFFER:
                return this.playbackEvents.isEnabled(PlaybackEventType.BUFFER, observer);
            case IDLE:
                return this.playbackEvents.isEnabled(PlaybackEventType.IDLE, observer);
            case WARNING:
                return this.playbackEvents.isEnabled(PlaybackEventType.WARNING, observer);
            case ERROR:
                return this.playbackEvents.isEnabled(PlaybackEventType.ERROR, observer);
            case SEEK:
                return this.seekEvents.isEnabled(SeekEventType.SEEK, observer);
            case TIME:
                return this.seekEvents.isEnabled(SeekEventType.TIME, observer);
            case FULLSCREEN:
                return this.fullscreenEvents.isEnabled(FullscreenEventType.FULLSCREEN, observer);
            case CAST:
                return this.castEvents.isEnabled(CastEventType.CAST, observer);
            case LEVELS:
                return this.levelsEvents.isEnabled(LevelsEventType.LEVELS, observer);
            case LEVELS_CHANGED:
                return this.levelsEvents.isEnabled(LevelsEventType.LEVELS_CHANGED, observer);
            case VISUAL_QUALITY:
                return this.levelsEvents.isEnabled(LevelsEventType.VISUAL_QUALITY, observer);
            case AUDIO_TRACKS:
                return this.audioTrackEvents.isEnabled(AudioTrackEventType.AUDIO_TRACKS, observer);
            case MUTE:
                return this.volumeEvents.isEnabled(VolumeEventType.MUTE, observer);
            case VOLUME:
                return this.volumeEvents.isEnabled(VolumeEventType.VOLUME, observer);
            case AUDIO_TRACK_CHANGED:
                return this.audioTrackEvents.isEnabled(AudioTrackEventType.AUDIO_TRACK_CHANGED, observer);
            case AD_BREAK_START:
                return this.adEvents.isEnabled(AdEventType.AD_BREAK_START, observer);
            case AD_BREAK_END:
                return this.adEvents.isEnabled(AdEventType.AD_BREAK_END, observer);
            case AD_BREAK_IGNORED:
                return this.adEvents.isEnabled(AdEventType.AD_BREAK_IGNORED, observer);
            case AD_CLICK:
                return this.adEvents.isEnabled(AdEventType.AD_CLICK, observer);
            case AD_COMPANIONS:
                return this.adEvents.isEnabled(AdEventType.AD_COMPANIONS, observer);
            case AD_LOADED:
                return this.adEvents.isEnabled(AdEventType.AD_LOADED, observer);
            case AD_LOADED_XML:
                return this.adEvents.isEnabled(AdEventType.AD_LOADED_XML, observer);
            case AD_COMPLETE:
                return this.adEvents.isEnabled(AdEventType.AD_COMPLETE, observer);
            case AD_ERROR:
                return this.adEvents.isEnabled(AdEventType.AD_ERROR, observer);
            case AD_WARNING:
                return this.adEvents.isEnabled(AdEventType.AD_WARNING, observer);
            case AD_IMPRESSION:
                return this.adEvents.isEnabled(AdEventType.AD_IMPRESSION, observer);
            case AD_META:
                return this.adEvents.isEnabled(AdEventType.AD_META, observer);
            case AD_PAUSE:
                return this.adEvents.isEnabled(AdEventType.AD_PAUSE, observer);
            case AD_PLAY:
                return this.adEvents.isEnabled(AdEventType.AD_PLAY, observer);
            case AD_REQUEST:
                return this.adEvents.isEnabled(AdEventType.AD_REQUEST, observer);
            case AD_SCHEDULE:
                return this.adEvents.isEnabled(AdEventType.AD_SCHEDULE, observer);
            case AD_SKIPPED:
                return this.adEvents.isEnabled(AdEventType.AD_SKIPPED, observer);
            case AD_STARTED:
                return this.adEvents.isEnabled(AdEventType.AD_STARTED, observer);
            case AD_TIME:
                return this.adEvents.isEnabled(AdEventType.AD_TIME, observer);
            case BEFORE_PLAY:
                return this.adEvents.isEnabled(AdEventType.BEFORE_PLAY, observer);
            case BEFORE_COMPLETE:
                return this.adEvents.isEnabled(AdEventType.BEFORE_COMPLETE, observer);
            case AD_VIEWABLE_IMPRESSION:
                return this.adEvents.isEnabled(AdEventType.AD_VIEWABLE_IMPRESSION, observer);
        }
        // Reached only for a type with no case above. It returns false, which also makes
        // addEventObserver return false.
        return false;
    }

    @Override
    public final List<PlaylistItem> getPlaylist() {
        return this.model.playlist;
    }

    /**
     * Mirrors isEventEnabled case by case, calling removeObserver on the same hub with the same
     * category type. A type therefore leaves the same hub it was routed to when added.
     */
    @Override
    public final boolean removeEventObserver(PlayerEventType eventType, EventObserver observer) {
        switch (eventType) {
            case RELATED_PLAY:
                return this.relatedEvents.removeObserver(RelatedEventType.PLAY, observer);
            case RELATED_CLOSE:
                return this.relatedEvents.removeObserver(RelatedEventType.CLOSE, observer);
            case RELATED_OPEN:
                return this.relatedEvents.removeObserver(RelatedEventType.OPEN, observer);
            case CAPTION_TEXT:
                return this.captionEvents.removeObserver(CaptionEventType.CAPTION_TEXT, observer);
            case CAPTIONS_LIST:
                return this.captionEvents.removeObserver(CaptionEventType.CAPTIONS_LIST, observer);
            case CAPTIONS_CHANGED:
                return this.captionEvents.removeObserver(CaptionEventType.CAPTIONS_CHANGED, observer);
            case META:
                return this.metadataEvents.removeObserver(MetaEventType.META, observer);
            case METADATA_CUE_PARSED:
                return this.metadataEvents.removeObserver(MetaEventType.METADATA_CUE_PARSED, observer);
            case BUFFER_CHANGE:
                return this.bufferEvents.removeObserver(BufferEventType.BUFFER_CHANGE, observer);
            case CONTROLS:
                return this.controlsEvents.removeObserver(ControlsEventType.CONTROLS, observer);
            case CONTROLBAR_VISIBILITY:
                return this.controlsEvents.removeObserver(ControlsEventType.CONTROLBAR_VISIBILITY, observer);
            case PLAYLIST_COMPLETE:
                return this.playlistEvents.removeObserver(PlaylistEventType.PLAYLIST_COMPLETE, observer);
            case COMPLETE:
                return this.playbackEvents.removeObserver(PlaybackEventType.COMPLETE, observer);
            case DISPLAY_CLICK:
                return this.controlsEvents.removeObserver(ControlsEventType.DISPLAY_CLICK, observer);
            case FIRST_FRAME:
                return this.playbackEvents.removeObserver(PlaybackEventType.FIRST_FRAME, observer);
            case SEEKED:
                return this.seekEvents.removeObserver(SeekEventType.SEEKED, observer);
            case PLAYBACK_RATE_CHANGED:
                return this.playbackEvents.removeObserver(PlaybackEventType.PLAYBACK_RATE_CHANGED, observer);
            case VIEWABLE:
                return this.viewableEvents.removeObserver(ViewableEventType.VIEWABLE, observer);
            // Metadata types are removed directly from their store, using the same casts as when
            // added. A wrong observer type throws ClassCastException before anything is removed.
            case IN_PLAYLIST_TIMED_METADATA:
                return this.timedMetadataStore.items.remove((TimedMetadataItem) observer);
            case EVENT_MESSAGE_METADATA:
                return this.eventMessageStore.items.remove((MessageMetadataItem) observer);
            case EXTERNAL_METADATA:
                return this.metadataHelper.items.remove((MetadataItem) observer);
            case PIP_OPEN:
                return this.pipEvents.removeObserver(PipEventType.OPEN, observer);
            case PIP_CLOSE:
                return this.pipEvents.removeObserver(PipEventType.CLOSE, observer);
            case READY:
                return this.lifecycleEvents.removeObserver(LifecycleEventType.READY, observer);
            case SETUP_ERROR:
                return this.lifecycleEvents.removeObserver(LifecycleEventType.SETUP_ERROR, observer);
            case PLAYLIST:
                return this.playlistEvents.removeObserver(PlaylistEventType.PLAYLIST, observer);
            case PLAYLIST_ITEM:
                return this.playlistEvents.removeObserver(PlaylistEventType.PLAYLIST_ITEM, observer);
            case PLAY:
                return this.playbackEvents.removeObserver(PlaybackEventType.PLAY, observer);
            case PAUSE:
                return this.playbackEvents.removeObserver(PlaybackEventType.PAUSE, observer);
            case BUFFER:
                return this.playbackEvents.removeObserver(PlaybackEventType.BUFFER, observer);
            case IDLE:
                return this.playbackEvents.removeObserver(PlaybackEventType.IDLE, observer);
            case WARNING:
                return this.playbackEvents.removeObserver(PlaybackEventType.WARNING, observer);
            case ERROR:
                return this.playbackEvents.removeObserver(PlaybackEventType.ERROR, observer);
            case SEEK:
                return this.seekEvents.removeObserver(SeekEventType.SEEK, observer);
            case TIME:
                return this.seekEvents.removeObserver(SeekEventType.TIME, observer);
            case FULLSCREEN:
                return this.fullscreenEvents.removeObserver(FullscreenEventType.FULLSCREEN, observer);
            case CAST:
                return this.castEvents.removeObserver(CastEventType.CAST, observer);
            case LEVELS:
                return this.levelsEvents.removeObserver(LevelsEventType.LEVELS, observer);
            case LEVELS_CHANGED:
                return this.levelsEvents.removeObserver(LevelsEventType.LEVELS_CHANGED, observer);
            case VISUAL_QUALITY:
                return this.levelsEvents.removeObserver(LevelsEventType.VISUAL_QUALITY, observer);
            case AUDIO_TRACKS:
                return this.audioTrackEvents.removeObserver(AudioTrackEventType.AUDIO_TRACKS, observer);
            case MUTE:
                return this.volumeEvents.removeObserver(VolumeEventType.MUTE, observer);
            case VOLUME:
                return this.volumeEvents.removeObserver(VolumeEventType.VOLUME, observer);
            case AUDIO_TRACK_CHANGED:
                return this.audioTrackEvents.removeObserver(AudioTrackEventType.AUDIO_TRACK_CHANGED, observer);
            case AD_BREAK_START:
                return this.adEvents.removeObserver(AdEventType.AD_BREAK_START, observer);
            case AD_BREAK_END:
                return this.adEvents.removeObserver(AdEventType.AD_BREAK_END, observer);
            case AD_BREAK_IGNORED:
                return this.adEvents.removeObserver(AdEventType.AD_BREAK_IGNORED, observer);
            case AD_CLICK:
                return this.adEvents.removeObserver(AdEventType.AD_CLICK, observer);
            case AD_COMPANIONS:
                return this.adEvents.removeObserver(AdEventType.AD_COMPANIONS, observer);
            case AD_LOADED:
                return this.adEvents.removeObserver(AdEventType.AD_LOADED, observer);
            case AD_LOADED_XML:
                return this.adEvents.removeObserver(AdEventType.AD_LOADED_XML, observer);
            case AD_COMPLETE:
                return this.adEvents.removeObserver(AdEventType.AD_COMPLETE, observer);
            case AD_ERROR:
                return this.adEvents.removeObserver(AdEventType.AD_ERROR, observer);
            case AD_WARNING:
                return this.adEvents.removeObserver(AdEventType.AD_WARNING, observer);
            case AD_IMPRESSION:
                return this.adEvents.removeObserver(AdEventType.AD_IMPRESSION, observer);
            case AD_META:
                return this.adEvents.removeObserver(AdEventType.AD_META, observer);
            case AD_PAUSE:
                return this.adEvents.removeObserver(AdEventType.AD_PAUSE, observer);
            case AD_PLAY:
                return this.adEvents.removeObserver(AdEventType.AD_PLAY, observer);
            case AD_REQUEST:
                return this.adEvents.removeObserver(AdEventType.AD_REQUEST, observer);
            case AD_SCHEDULE:
                return this.adEvents.removeObserver(AdEventType.AD_SCHEDULE, observer);
            case AD_SKIPPED:
                return this.adEvents.removeObserver(AdEventType.AD_SKIPPED, observer);
            case AD_STARTED:
                return this.adEvents.removeObserver(AdEventType.AD_STARTED, observer);
            case AD_TIME:
                return this.adEvents.removeObserver(AdEventType.AD_TIME, observer);
            case BEFORE_PLAY:
                return this.adEvents.removeObserver(AdEventType.BEFORE_PLAY, observer);
            case BEFORE_COMPLETE:
                return this.adEvents.removeObserver(AdEventType.BEFORE_COMPLETE, observer);
            case AD_VIEWABLE_IMPRESSION:
                return this.adEvents.removeObserver(AdEventType.AD_VIEWABLE_IMPRESSION, observer);
        }
        // A type with no case removes nothing and returns false.
        return false;
    }

    @Override
    public final void setExternalMetadata(List<ExternalMetadata> externalMetadata) {
        // Hands the whole list to metadataHelper.replace. That is the same store whose items the
        // EXTERNAL_METADATA observers join above.
        this.metadataHelper.replace(externalMetadata);
    }

    @Override
    public final void setPlaybackOptions(boolean fullscreen, boolean playAds) {
        // The ad controller may be absent. In that case playAds is ignored, while fullscreen is
        // still applied through playerState.
        AdPlaybackController adPlayer = this.adHelper.playbackController;
        if (adPlayer != null) {
            adPlayer.setActive(playAds);
        }
        this.playerState.setFullscreen(fullscreen);
    }

    @Override
    public final void setVolume(int volume) {
        // Forwarded unchanged; no range check on volume is made here.
        this.playerCommands.setVolume(volume);
    }

    @Override
    public final void setConfig(PlayerConfig newConfig) {
        // After release this returns before touching anything. stop's IMA_DAI branch also goes
        // through here, so it does nothing once released.
        if (this.released) {
            return;
        }
        PlayerConfig.c_2 config = new PlayerConfig.c_2(newConfig);
        // The id read from the incoming config is checked before any state is updated.
        String id = newConfig.l();
        // TextUtils.isEmpty is true for both null and "", so a missing id skips validation and B
        // is not called.
        if (!TextUtils.isEmpty(id)) {
            // An id is accepted only if it has exactly 8 characters, all ASCII letters or digits.
            // "abcd1234" passes. "abc-1234" fails on the hyphen, and "abc123" fails on length 6,
            // because the pattern's * alone allows any length.
            if (id != null && id.matches("^[a-zA-Z0-9]*$") && id.length() == 8) {
                config.B(id);
            } else {
                String errorMessage = id + " is an invalid ID string. JW Platform requires IDs to be 8-character alphanumerics only.";
                config.B(null);
                this.errorReporter.report(errorMessage);
            }
        }
        // The builder is built, and a second builder over that result is built again. The object
        // from the second pass is the one that the model, holder and playerState receive, so all
        // of them hold the same instance.
        PlayerConfig inputConfig = config.f();
        PlayerConfig clonedConfig = new PlayerConfig.c_2(inputConfig).f();
        // The model is updated first, so getConfig already returns the new config while the
        // registry, syncer and playerState apply it.
        this.model.config = clonedConfig;
        // Within the holder, the registry applies the config first, then the syncer field is
        // replaced, and refresh runs only after both.
        ConfigHolder holder = this.configHolder;
        holder.registry.apply(clonedConfig);
        holder.syncer.config = clonedConfig.r().h();
        holder.refresh();
        // The web player controller is set up last, after every local copy of state points at the
        // new config.
        this.playerState.setup(clonedConfig);
    }

    @Override
    public final PlaylistItem getCurrentPlaylistItem() {
        return this.model.currentItem;
    }

    /**
     * pause and play go straight to playbackCore. Unlike seekTo, no model flag gates them here.
     */
    @Override
    public final void pause() {
        this.playbackCore.b();
    }

    @Override
    public final void play() {
        this.playbackCore.a();
    }

    public final boolean isFullscreenAllowed() {
        return this.playerState.stopped;
    }

    /**
     * Queues stopPlayback and returns true without waiting, so true does not mean the step has
     * run.
     */
    public final boolean postStop() {
        this.mainHandler.post(this::stopPlayback);
        return true;
    }

    @Override
    public final void stop() {
        // With IMA_DAI as ad provider, stop never calls playbackCore. It rebuilds the current
        // config with D applied to the current playlist index, reloads it through setConfig and
        // returns, skipping the UI changes below. For example, at index 2 the rebuilt config gets
        // D(2).
        if (this.model.adProvider == AdProvider.IMA_DAI) {
            PlayerConfig config = this.getConfig();
            PlayerConfig.c_2 configBuilder = new PlayerConfig.c_2(config);
            int currentIndex = this.model.index;
            configBuilder = configBuilder.D(currentIndex);
            PlayerConfig newConfig = configBuilder.f();
            this.setConfig(newConfig);
            return;
        }

        // For every other provider, playbackCore.c is called and then three UI elements from the
        // uiElements registry are adjusted.
        this.playbackCore.c();
        UiElementRegistry registry = this.uiElements;
        // Each element is looked up by key and may be missing, hence the null checks. The casts
        // assume each key holds that component type, or a ClassCastException is thrown.
        PlaybackComponent overlay = (PlaybackViewModel) registry.components.get(PlayerUiElement.OVERLAY);
        if (overlay != null) {
            overlay.setVisible(Boolean.TRUE);
        }
        ControlBarComponent controlBar = (ControlBarComponent) registry.components.get(PlayerUiElement.CONTROLBAR);
        if (controlBar != null) {
            controlBar.pinned = true;
            controlBar.setVisible(Boolean.FALSE);
        }
        CenterControls centerControls = (CenterControls) registry.components.get(PlayerUiElement.CENTER_CONTROLS);
        if (centerControls != null) {
            centerControls.reset();
        }
    }

    /**
     * Returns the config last stored by setConfig; before any setConfig it is whatever the model
     * was built with.
     */
    public final PlayerConfig getConfig() {
        return this.model.config;
    }

    /**
     * Reports the same picture-in-picture availability that onPause checks.
     */
    public final boolean isPlaybackPending() {
        return this.pipHost.isPipAvailable();
    }

    @Override
    public final void release() {
        // Set first, so setConfig is a no-op for the rest of teardown and afterwards.
        this.released = true;
        // The stopPlayback step is only queued here, so it runs after release returns.
        this.postStop();
        // Undoes the two additions that onResume makes.
        this.playbackListeners.listeners.remove(this.trackingListener);
        this.playbackListeners.listeners.remove(this.viewableEvents);

        // This registry is taken from configHolder, not from the uiElements field, and it is the
        // one emptied here.
        UiElementRegistry registry = this.configHolder.registry;
        Iterator<PlaybackComponent> iterator = registry.components.values().iterator();

        while (iterator.hasNext()) {
            PlaybackComponent component = iterator.next();
            component.release();
        }
        // Cleared only after the loop, because clearing inside it would change the map while its
        // values iterator is in use.
        registry.components.clear();

        MetadataBinder binder = this.metadataBinder;
        AdSession adSession = binder.adSession;
        // Without an ad session there is no ad state listener to detach.
        if (adSession != null) {
            adSession.adState().setListener(null);
        }
        // The binder unbinds itself from its dispatcher and then drops its dispatcher, ad session
        // and listener references. Since dispatcher is null afterwards, release expects to run
        // once.
        binder.dispatcher.unbind(binder);
        binder.dispatcher = null;
        binder.adSession = null;
        binder.listener = null;
    }

    @Override
    public final boolean addEventObserverAll(EventObserver observer, PlayerEventType... eventTypes) {
        boolean result = true;
        for (PlayerEventType eventType : eventTypes) {
            if (!this.removeEventObserver(eventType, observer) || !result) {
                result = false;
            }
        }
        return result;
    }
}
