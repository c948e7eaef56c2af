/*
 * Drives a web-based player in a WebView from native code: it turns a PlayerConfig into a
 * JavaScript setup call, reacts to host lifecycle, cast and ready callbacks, and records session
 * metrics. Scripts go through the shared WebScriptRunner, which holds them until a license state
 * exists or until onReady marks it ready. Pause and stop record whether playback was running
 * outside picture-in-picture, and onHostResume consumes that record once. WebView pause, resume
 * and destroy calls are posted to the main handler.
 */
package app.webplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import analytics.AdSettings;
import analytics.SessionController;
import analytics.SessionMetrics;
import analytics.SetupStats;

import labels.LabelSource;
import app.pip.PipController;
import app.player.events.FriendlyObstructionList;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;

import events.BufferEvent;
import events.BufferReason;
import events.CastEvent;
import events.FullscreenEvent;
import events.ReadyEvent;

import listeners.OnCastListener;
import listeners.OnReadyListener;

import handlers.AdEventHandler;
import handlers.BufferEventHandler;
import handlers.CastEventHandler;
import handlers.PlayEventHandler;
import handlers.SetupEventHandler;
import handlers.StateEventHandler;
import handlers.ViewEventHandler;

import eventtypes.BufferEventType;
import eventtypes.CastEventType;
import eventtypes.SetupEventType;
import eventtypes.ViewEventType;

import lifecycleevents.LifecycleEvent;
import lifecycleevents.OnDestroyHandler;
import lifecycleevents.OnPauseHandler;
import lifecycleevents.OnResumeHandler;
import lifecycleevents.OnStopHandler;

import playerstate.PauseReason;
import playerstate.PlayerState;

import playback.PlaybackController;

import sink.EventSink;
import fullscreen.FullscreenStore;
import tracking.TrackingClient;
import adsupport.AdsRegistry;
import serialization.JsonSerializer;

import bridge.BufferStartListener;
import bridge.ListenerHost;

import media.MediaController;

import utils.ClassPresence;
import utils.DisplayInfo;
import utils.OptionalModule;
import utils.SetupJsonBuilder;
import utils.SourceRegistry;

import setup.SetupEvent;

import licensing.LicenseChecks;
import licensing.LicensedFeature;

import ads.AdBreakTracker;
import ads.ImaConfigAdapter;

public final class WebPlayerController implements
        OnPauseHandler,
        OnResumeHandler,
        OnStopHandler,
        OnDestroyHandler,
        OnCastListener,
        OnReadyListener,
        BufferStartListener,
        com.longtailvideo.jwplayer.f.r_2 {
    private final Context context;
    private ControlsContainerView controlsView;
    private final LifecycleEventDispatcher lifecycle;
    private final WebView webView;
    public final WebScriptRunner scriptRunner;
    private final JsonSerializer serializer;
    public final PlayerCommandExecutor executor;
    private MediaController mediaController;

    public PipController pipController;
    public TrackingClient analytics;

    private final PipBridge pipBridge;
    private final EventSink eventSink;
    private final BufferEventHandler bufferEvents;
    private final AdEventHandler adEvents;
    private final PlayEventHandler playEvents;
    private final StateEventHandler stateEvents;

    public final PlaybackModel playbackConfig;
    private final AdSettings adConfig;

    private final PlayerSupport playerSupport;
    private final Handler mainHandler;
    private final SessionMetrics metrics;
    private final PlaybackController viewStopper;


    private SetupStats stats;

    public final com.jwplayer.b.b.a_2 playerHolder;
    /**
     * While true, neither onHostResume nor resumeIfAllowed restarts playback; it is cleared when a
     * cast session ends after a pause.
     */
    public boolean stopped;
    public ListenerHost listenerHost;
    /**
     * Set by the pause, stop and cast-end bookkeeping and cleared on resume; it tells onHostResume
     * that a restart may be due.
     */
    private boolean playing = false;
    /**
     * Snapshot of playbackConfig.state taken at the last pause or stop outside PiP; reset to IDLE
     * on resume.
     */
    private PlayerState playerState = PlayerState.IDLE;

    public PauseReason pauseReason = null;

    private final JWPlayerView playerView;
    public final FullscreenStore fullscreenStore;

    private final ViewEventHandler fullscreenEvents;
    private boolean configLoaded = false;
    private final ViewEventHandler fullscreenBroadcast;

    private final LabelSource labelSource;
    private final AdsRegistry adsRegistry;
    public com.jwplayer.a.g_2 castSession;
    private final SetupEventHandler eventBus;
    private SessionController sessionController;

    private FriendlyObstructionList friendlyObstructions;

    private final com.jwplayer.b.e_2 renderer;
    private final SourceRegistry sourceRegistry;
    private final AdBreakTracker adBreakTracker;
    private boolean suspended;

    /**
     * Sends the script as a non-queued main-thread run. Until scriptPolicy is set the runner
     * cannot check licenses, so the script is parked in deferredSetup instead. That slot holds
     * only one script, so a later call made before the license arrives replaces the earlier one.
     */
    private void executeScript(String script, LicensedFeature... args) {
        WebScriptRunner scriptRunner = this.scriptRunner;
        if (scriptRunner.scriptPolicy == null) {
            // Without a license state yet, keep the script for later.
            scriptRunner.queue.deferredSetup = new QueuedScript(script, true, args);
        } else {
            scriptRunner.a(script, true, false, args);
        }
    }

    /**
     * Runs on host pause and stop, and after a cast session ends. It marks that resume must
     * reconsider playback. Unless the activity is in picture-in-picture, it also copies
     * playbackConfig.state into playerState; in PiP the earlier snapshot is kept.
     */
    private void refreshPlaybackState() {
        this.playing = true;
        PipController userInitiatedPipTracker = this.pipController;
        boolean notInPip = true;

        // PiP counts as active only when an activity is attached, the device runs Android O or
        // later (where isInPictureInPictureMode exists) and the controller reports PiP enabled;
        // otherwise notInPip stays true.
        if (userInitiatedPipTracker.activity != null) {
            // Check Android version for PiP API availability
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && userInitiatedPipTracker.isPipEnabled()) {
                notInPip = (userInitiatedPipTracker.activity.isInPictureInPictureMode() == false);
            }
        }

        if (notInPip) {
            this.playerState = this.playbackConfig.state;
        }

        // The WebView is paused only when a PiP controller exists and the activity is not in PiP,
        // so the page keeps running inside a PiP window; with no PiP controller the flag starts
        // false. The pause is posted because WebView methods must run on the main thread.
        if (this.webView != null) {
            PipController pipController = this.pipController;
            boolean pipUnsupportedOrNotInPip = pipController != null;
            if (pipController != null) {
                if (pipController.activity != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pipController.isPipEnabled()) {
                        pipUnsupportedOrNotInPip = !pipController.activity.isInPictureInPictureMode();
                    }
                }
            }
            if (pipUnsupportedOrNotInPip) {
                this.mainHandler.post(this::pauseWebView);
            }
        }
        // Removes the page's jwplayer.mute entry from localStorage; the result callback is null,
        // so the outcome is not observed.
        this.webView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
        this.resumeIfAllowed();
    }

    /**
     * Calls renderer.b() unless the player is stopped, there is no PiP controller, the activity is
     * in PiP, or the last pause came from a click-through. Example: with stopped false, a PiP
     * controller present and API below O, resumeAllowed is true and b() runs when pauseReason is
     * null. With pauseReason CLICK_THROUGH, b() is skipped.
     */
    private void resumeIfAllowed() {
        if (!this.stopped) {
            PipController pipController = this.pipController;
            boolean resumeAllowed = pipController != null;
            if (pipController != null) {
                if (pipController.activity != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pipController.isPipEnabled()) {
                        resumeAllowed = !pipController.activity.isInPictureInPictureMode();
                    }
                }
            }
            if (resumeAllowed) {
                 if (this.pauseReason != PauseReason.CLICK_THROUGH) {
                    this.renderer.b();
                }
            }
        }
    }

    private void resumeWebView() {
        this.webView.onResume();
    }

    private void pauseWebView() {
        this.webView.onPause();
    }

    private void destroyWebView() {
        this.webView.destroy();
    }

    /**
     * Acts only between a pause or stop, which set playing, and the next resume, which clears it.
     * When the cast session is no longer active, it clears stopped and redoes the pause
     * bookkeeping so that the coming resume may restart playback.
     */
    @Override
    public final void onPlaybackChanged(CastEvent event) {
        if (this.playing && !event.isActive()) {
            this.stopped = false;
            this.refreshPlaybackState();
        }
    }

    /**
     * Stores its collaborators and registers itself for lifecycle pause, resume, stop and destroy,
     * for CAST events, for READY setup events and in the listener host's list. Setup runs at once
     * only when playerConfig.m() is non-null; otherwise setup must be called later.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public WebPlayerController(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, Handler mainHandler, WebView webView, JWPlayerView playerView,
                                       PlayerConfig playerConfig, EventSink eventSink, BufferEventHandler bufferEvents, AdEventHandler adEvents, PlayEventHandler playEvents,
                                       StateEventHandler stateEvents, SetupEventHandler eventBus, CastEventHandler castEvents, ViewEventHandler fullscreenEvents, ViewEventHandler fullscreenBroadcast,
                                       PlaybackModel playbackConfig, FullscreenStore fullscreenStore, FriendlyObstructionList friendlyObstructions,
                                       AdSettings adConfig, TrackingClient pb_analytics, SessionMetrics metrics, SetupStats stats,
                                       AdsRegistry adsRegistry, LabelSource labelSource, WebScriptRunner scriptRunner,
                                       WebCommandExecutor executor, PlayerSupport playerSupport, PipBridge pipBridge,
                                       JsonSerializer serializer, ListenerHost listenerHost, ControlsContainerView controlsView, MediaController mediaController,
                                       com.jwplayer.a.g_2 castSession, com.jwplayer.b.b.a_2 playerHolder, PlaybackController viewStopper,
                                       com.jwplayer.b.e_2 renderer, SourceRegistry sourceRegistry) {
        this.context = context;
        this.lifecycle = lifecycleEventDispatcher;
        this.mainHandler = mainHandler;
        this.webView = webView;
        this.playerView = playerView;

        this.eventSink = eventSink;
        this.bufferEvents = bufferEvents;
        this.adEvents = adEvents;
        this.playEvents = playEvents;
        this.stateEvents = stateEvents;
        this.eventBus = eventBus;
        this.fullscreenEvents = fullscreenEvents;
        this.fullscreenBroadcast = fullscreenBroadcast;

        this.playbackConfig = playbackConfig;
        this.fullscreenStore = fullscreenStore;

        this.friendlyObstructions = friendlyObstructions;
        this.adConfig = adConfig;
        this.analytics = pb_analytics;
        this.metrics = metrics;
        this.stats = stats;
        this.adsRegistry = adsRegistry;
        this.labelSource = labelSource;
        this.scriptRunner = scriptRunner;
        this.executor = executor;
        this.playerSupport = playerSupport;
        this.pipBridge = pipBridge;
        this.serializer = serializer;

        this.listenerHost = listenerHost;
        this.controlsView = controlsView;
        this.mediaController = mediaController;
        this.playerHolder = playerHolder;
        this.viewStopper = viewStopper;
        this.castSession = castSession;
        this.renderer = renderer;
        this.sourceRegistry = sourceRegistry;

        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_STOP, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);

        castEvents.addListener(CastEventType.CAST, this);
        eventBus.addListener(SetupEventType.READY, this);
        this.listenerHost.listeners.add(this);

        this.adBreakTracker = new AdBreakTracker(lifecycleEventDispatcher, adEvents);

        if (playerConfig.m() != null) {
            this.setup(playerConfig);
        }
    }

    /**
     * Applies a new config. It clears the runner's ready flag so that later queued scripts wait
     * for the next onReady, stops current playback, resets the playback model and the pending
     * media item, then builds the setup JSON and sends it as a licensed script. The SETUP event is
     * dispatched before the script is handed to the runner, carrying the IMA-adapted config when
     * IMA is present.
     */
    public final void setup(PlayerConfig playerConfig) {
        PlayerConfig.c_2 builder = new PlayerConfig.c_2(playerConfig);
        // When a cast session exists and its a() check passes, one builder field is overridden
        // from the session before the config is built.
        if (this.castSession != null && this.castSession.a()) {
            builder.D(this.castSession.a.a());
        }
        PlayerConfig config = builder.f();

        // Computed from the built config before IMA adaptation; the runner drops the setup script
        // if the license edition disallows any of these features.
        LicensedFeature[] valueTypes = LicenseChecks.requiredFeatures(config);
        this.scriptRunner.ready = false;
        this.configLoaded = false;
        this.suspended = false;
        this.playbackConfig.config = config;

        ((PlaybackController) this.playerHolder.a()).stop();
        this.playbackConfig.reset();

        this.mediaController.pendingItem = null;

        if (config.o() != null) {
            this.mediaController.load(config.o());
        }

        // Presence is cached on the enum constant: once a class lookup succeeds, available stays
        // true and is not checked again, while a failed lookup is retried on every setup.
        OptionalModule ima = OptionalModule.IMA;
        if (!ima.available) {
            ima.available = ClassPresence.isPresent(ima.className);
        }
        boolean isImaAdsEnabled = ima.available;

        OptionalModule castEnabled = OptionalModule.CHROMECAST;
        if (!castEnabled.available) {
            castEnabled.available = ClassPresence.isPresent(castEnabled.className);
        }
        boolean isChromecastEnabled = castEnabled.available;


        PlayerConfig processedConfig = config;
        if (isImaAdsEnabled) {
            processedConfig = ImaConfigAdapter.adapt(config);
        }

        String jsCommand;
        String configJson = SetupJsonBuilder.build(
                processedConfig,
                this.adConfig,
                this.adsRegistry,
                this.labelSource,
                this.serializer,
                isImaAdsEnabled,
                isChromecastEnabled);

        // The setup call and the workaround registration form one script, so both run in a single
        // evaluation, setup first.
        jsCommand = "playerInstance.setup(" + configJson + ");";

        jsCommand += "vpaidAdSkipWorkaround.registerCallback();";
        this.eventBus.dispatch(SetupEventType.SETUP, new SetupEvent(this.playerView.getPlayer(), processedConfig));
        this.executeScript(jsCommand, valueTypes);
    }

    /**
     * Consumes the state recorded by refreshPlaybackState. Example: a pause while the state is
     * PLAYING outside PiP sets playing true and playerState PLAYING, so a resume with stopped
     * false calls renderer.a(). A resume with no prior pause sees playing false and only resumes
     * the WebView. The fields are then cleared, so a repeated resume does nothing more.
     */
    @Override
    public final void onHostResume() {
        if (this.webView != null) {
            this.mainHandler.post(this::resumeWebView);
        }
        if (this.playing && this.playerState == PlayerState.PLAYING && !this.stopped) {
            this.renderer.a();
        }
        this.playing = false;
        this.playerState = PlayerState.IDLE;
        this.pauseReason = null;
    }

    @Override
    public final void onHostPause() {
        this.refreshPlaybackState();
    }

    /**
     * Shares the pause bookkeeping; after a pause and then a stop, the stop's snapshot replaces
     * the pause's unless the stop happens in PiP.
     */
    @Override public final void onHostStop() { this.refreshPlaybackState(); }

    @Override
    public final void onBufferStart() {
        bufferEvents.dispatch(BufferEventType.BUFFER, new BufferEvent(playerView.getPlayer(), PlayerState.IDLE, BufferReason.LOADING));
    }

    /**
     * Marks the runner ready, shows the controls and flushes scripts that arrived early, then
     * records orientation, network type and a setup mark. The flush passes queueIfNotReady true,
     * but ready is already set, so nothing is queued again and the list can be cleared afterwards
     * without losing entries.
     */
    @Override
    public final void onReady(ReadyEvent readyEvent) {
        this.scriptRunner.ready = true;
        controlsView.setVisibility(View.VISIBLE);
        // Run the scripts that were queued before the player was ready.
        ScriptQueue queue = scriptRunner.queue;
        for (QueuedScript info : queue.pending) {
            queue.runner.a(info.script, info.runOnMainThread, true, info.args);
        }
        queue.pending.clear();

        if (this.context instanceof Activity) {
            this.metrics.setOrientation(DisplayInfo.toOrientation(DisplayInfo.getRotation((Activity) this.context)));
        }

        if (this.sessionController == null) {
            this.sessionController = new SessionController(this.context, this.lifecycle, this.metrics);
        }

        Context context = this.context;
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();

        // First maps the Android connection type to an intermediate code: no network 0;
        // TYPE_MOBILE, TYPE_MOBILE_DUN and TYPE_MOBILE_HIPRI 2; Wi-Fi 3; any other type, such as
        // Ethernet, 1.
        int networkType;
        if (networkInfo == null) {
            networkType = 0;
        } else {
            int type = networkInfo.getType();
            if (type != 0) {
                if (type == 1) {
                    networkType = 3;
                } else if (type != 4 && type != 5) {
                    networkType = 1;
                } else {
                    networkType = 2;
                }
            } else {
                networkType = 2;
            }
        }

        // Then translates the intermediate code to the metric value: other 1 becomes 0, mobile 2
        // becomes 3, Wi-Fi 3 becomes 2 and no network becomes 1. Example: Wi-Fi has type 1, which
        // gives 3 and then setNetworkType(2).
        switch (networkType) {
            case 1:
                this.metrics.setNetworkType(0);
                break;
            case 2:
                this.metrics.setNetworkType(3);
                break;
            case 3:
                this.metrics.setNetworkType(2);
                break;
            default:
                this.metrics.setNetworkType(1);
                break;
        }

        SetupStats statsInstance = this.stats;
        if (statsInstance != null) {
            statsInstance.tracker.mark("se");
        }
    }

    /**
     * Leaves the listener host's list and destroys the WebView on the main thread.
     */
    @Override
    public final void onDetach() {
        if (this.webView != null) {
            this.listenerHost.listeners.remove(this);
            this.mainHandler.post(this::destroyWebView);
        }
    }

    /**
     * Stores the flag and passes it to the command executor in every state. Only when the player
     * is in ERROR are FULLSCREEN events dispatched from here, to both view handlers with the same
     * value.
     */
    public final void setFullscreen(boolean fullscreen) {
        this.fullscreenStore.setFullscreen(fullscreen);
        if (this.playerView.getPlayer().getState() == PlayerState.ERROR) {
            ViewEventHandler fsEvents = this.fullscreenEvents;
            ViewEventType fsEvent = ViewEventType.FULLSCREEN;
            fsEvents.dispatch(fsEvent, new FullscreenEvent(this.playerView.getPlayer(), fullscreen));
            this.fullscreenBroadcast.dispatch(fsEvent, new FullscreenEvent(this.playerView.getPlayer(), fullscreen));
        }
        this.executor.getCommands().setFlag("fullscreen", fullscreen);
    }
}
