/*
 * Builds a complete player on the main thread from a web view, a player view and a configuration.
 * It first creates two parallel sets of event buses, primary and secondary, and one event handler
 * per event category, with each handler given both buses of its category. It then builds the
 * controllers, cast, ad, analytics, picture-in-picture and storage objects that take those buses.
 * Cast objects are built only when the chromecast flag's class loads, f_2.a(context) returns true
 * and the model name does not start with "AFT". The ad components are built only when the IMA
 * class loads. A shared observer list collects the internal observers and the caller's observer,
 * and attachPlayer gives the finished PlayerInstanceImpl to each non-null entry after setting up a
 * default fullscreen handler for Activity contexts.
 */
package player.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.media.MediaRouter;

import analytics.AnalyticsConfig;
import analytics.AnalyticsEvents;
import analytics.AnalyticsLogger;
import analytics.AnalyticsMetadata;
import analytics.AnalyticsReporter;
import analytics.AnalyticsSession;

import api.PlayerInstance;
import api.PlayerInstance.PlayerObserver;

import buses.AudioEventBus;
import buses.BufferEventBus;
import buses.CaptionsEventBus;
import buses.CastEventBus;
import buses.ControlsEventBus;
import buses.EventQueue;
import buses.GeneralEventBus;
import buses.MainThreadRunner;
import buses.MetadataEventBus;
import buses.PipEventBus;
import buses.PlaybackEventBus;
import buses.PlaylistEventBus;
import buses.QualityEventBus;
import buses.RelatedEventBus;
import buses.ResizeEventBus;
import buses.SeekEventBus;
import buses.ViewabilityEventBus;
import buses.VolumeEventBus;

import callbacks.AdCallbacks;
import callbacks.AudioCallbacks;
import callbacks.BufferCallbacks;
import callbacks.CaptionsCallbacks;
import callbacks.CastCallbacks;
import callbacks.ControlsCallbacks;
import callbacks.EventBusSet;
import callbacks.EventHandlerBundle;
import callbacks.EventHandlerSet;
import callbacks.GeneralCallbacks;
import callbacks.MetadataCallbacks;
import callbacks.PipCallbacks;
import callbacks.PlaybackCallbacks;
import callbacks.PlayerCallbacks;
import callbacks.PlaylistCallbacks;
import callbacks.QualityCallbacks;
import callbacks.RelatedCallbacks;
import callbacks.ResizeCallbacks;
import callbacks.SeekCallbacks;
import callbacks.ViewabilityCallbacks;
import callbacks.VolumeCallbacks;

import captions.CaptionsRenderer;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.jwplayer.a.f_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import commands.PlayerCommandRunner;

import controls.ControlsState;

import controlsui.ControlsViewModel;

import app.player.events.FriendlyObstructionList;
import core.PlayerDefaults;
import core.PlayerInstanceImpl;

import device.DeviceInfo;

import errors.ErrorMapper;

import eventhandlers.EventHandler;
import eventhandlers.MetadataEventHandler;
import eventhandlers.PlaybackEventHandler;
import eventhandlers.QualityEventHandler;
import eventhandlers.RelatedEventHandler;

import eventtypes.AdEventType;
import eventtypes.AudioEventType;
import eventtypes.BufferEventType;
import eventtypes.CaptionsEventType;
import eventtypes.CastEventType;
import eventtypes.ControlsEventType;
import eventtypes.GeneralEventType;
import eventtypes.PipEventType;
import eventtypes.PlaylistEventType;
import eventtypes.RelatedEventType;
import eventtypes.ResizeEventType;
import eventtypes.SeekEventType;
import eventtypes.ViewabilityEventType;
import eventtypes.VolumeEventType;

import fullscreen.FullscreenController;
import fullscreen.FullscreenHandlerFactory;
import fullscreen.OrientationHelper;
import fullscreen.ScreenHelper;
import fullscreen.SystemUiHelper;

import fullscreenui.FullscreenDialog;
import fullscreenui.FullscreenHandler;

import helpers.AdCommands;
import helpers.CaptionsCommands;
import helpers.CastCommands;
import helpers.HostCommands;
import helpers.PlayerEnvironment;
import helpers.PlayerStateModel;
import helpers.PlaylistCommands;
import helpers.ScriptCommands;

import ids.IdGenerator;

import info.BuildConfig;
import info.PluginStateObserver;

import java.util.ArrayList;
import java.util.List;

import lifecycle.LifecycleEvent;

import listeners.PlaybackListener;

import app.labels.LocalizedStrings;

import media.MediaPlayerFactory;
import media.ViewabilityTracker;

import monitoring.ConnectionMonitor;
import monitoring.ConnectivityProbe;

import notifications.DismissNotificationManager;

import persistence.PlaybackStore;
import persistence.RecordMapper;

import app.pip.PipController;

import playercontrol.AccessibilityController;
import playercontrol.ControlsLifecycleBinder;
import playercontrol.PlayerControlCenter;

import plugins.ControllerPlugin;
import plugins.ControlsBinder;
import plugins.UiHandle;

import providers.JsonParser;
import providers.PlayerSettings;
import providers.PlayerSettingsProvider;
import providers.SerializerProvider;

import records.RecordFactory;

import runtime.AdRegistry;
import runtime.AdRegistryFactory;
import runtime.AudioNotification;
import runtime.MainExecutor;
import runtime.Scheduler;
import runtime.ThreadGuard;

import session.SessionCoordinator;
import session.SessionHelper;
import session.SessionProxy;

import state.ProgressHelper;
import state.StateHelper;

import storage.StorageProvider;

import tracking.AdTracker;
import tracking.EventLog;
import tracking.PluginTracker;

import ui.UiCallbacks;

import util.AnalyticsPolicy;
import util.DeviceInit;
import util.FeatureFlag;
import util.PlayerStateSync;
import util.ReflectionUtil;
import util.TimeSource;
import util.ViewStateStore;

import views.ViewBinder;

import web.AudioTrackManager;
import web.ControlsBridge;
import web.PlayerComponents;
import web.PlayerState;
import web.PlayerStateReporter;
import web.PlaylistManager;
import web.ResizeHelper;
import web.UcProvider;
import web.UiController;
import app.webplayer.WebPlayerController;
import web.WebPlayerHost;
import app.webplayer.WebScriptRunner;

/**
 * Creates {@link PlayerInstance} objects and wires up the event buses, event handlers and
 * controllers they depend on.
 */
public final class PlayerFactory {

    /**
     * Creates a new player.
     *
     * @param context            the context to use
     * @param lifecycleOwner     the owner whose lifecycle the player follows
     * @param jwPlayerView       the JWPlayerView
     * @param controlsContainer  the container handed to the ad components
     * @param webView            the web view hosting the player
     * @param jwPlayerConfig     the PlayerConfig supplying desired player configuration
     * @param observer           notified with the new player once setup completes
     * @param uiCallbacks        callbacks for the player UI
     * @return the new PlayerInstance supporting the player
     */
    public static PlayerInstance createPlayer(Context context,
                                              LifecycleOwner lifecycleOwner,
                                              JWPlayerView jwPlayerView,
                                              ViewGroup controlsContainer,
                                              WebView webView,
                                              PlayerConfig jwPlayerConfig,
                                              PlayerObserver observer,
                                              UiCallbacks uiCallbacks) {

        new DeviceInit();
        // FeatureFlag.available is written back on the shared CHROMECAST constant, so a positive
        // reflection result is cached for every later check and call. A false result leaves the
        // flag false, and the class lookup is repeated the next time, including the second check
        // further down.
        FeatureFlag chromecastFlag = FeatureFlag.CHROMECAST;
        if (!chromecastFlag.available) {
            chromecastFlag.available = ReflectionUtil.isClassAvailable(chromecastFlag.className);
        }
        boolean isGmsavail;
        // f_2.a(context) is reached only when the class was found. Otherwise isGmsavail is set to
        // false without touching f_2, so that call is skipped whenever the chromecast classes
        // cannot be loaded.
        if (chromecastFlag.available) {
            new f_2();
            isGmsavail = f_2.a(context);
        } else {
            isGmsavail = false;
        }
        // Cast is not set up on devices whose model name starts with "AFT"
        String model = Build.MODEL;
        // startsWith is case-sensitive, so only an upper-case "AFT" prefix matches. Build.MODEL is
        // read once into model and reused for the second device check below.
        boolean isAmazonDevice = model.startsWith("AFT");
        // sessionManager is not assigned again anywhere in this method. It only acts as the null
        // fallback when castContext is null at the session-manager lookup before the control
        // center is built.
        SessionManager sessionManager = null;
        CastContext castContext;
        MediaRouter mediaRouter;
        // Both lookups use the application context, so the shared CastContext and MediaRouter are
        // not tied to an Activity. When either condition fails, both stay null, and the control
        // center later receives a null mediaRouter and a null session manager.
        if (!isAmazonDevice && isGmsavail) {
            castContext = CastContext.getSharedInstance(context.getApplicationContext());
            mediaRouter = MediaRouter.getInstance(context.getApplicationContext());
        } else {
            castContext = null;
            mediaRouter = null;
        }

        // Handler() with no arguments binds to the calling thread's Looper. This single handler is
        // shared by both queues, every event bus, the thread runner and most controllers, so their
        // posted work runs on one thread.
        Handler handler = new Handler();
        // One list object is handed to the handler set, the plugin and UI factories and the
        // control center. This method appends the ad tracker, the cast listener when present, the
        // plugin state observer and finally the caller's observer, in that order.
        ArrayList<PlayerObserver> observerList = new ArrayList<>();
        // threadRunner wraps the same shared handler. It goes to the command runner, the cast
        // listener, the plugin and UI factories and the control center.
        MainThreadRunner threadRunner = new MainThreadRunner(handler);

        // This handler is built explicitly on context.getMainLooper(), so the scheduler inside
        // ThreadGuard targets the main thread rather than whatever Looper the no-argument handlers
        // picked up. Its scheduler is later read back as threadGuard.scheduler for
        // MediaPlayerFactory.
        ThreadGuard threadGuard = new ThreadGuard(new Scheduler(new MainExecutor(new Handler(context.getMainLooper()))));

        // A single WebScriptRunner over the web view, built with the application context, backs
        // every helper, command and bridge object below, so all of them address the same web view.
        WebScriptRunner webScriptRunner = new WebScriptRunner(context.getApplicationContext(), webView);
        PlayerCommandRunner commandRunner = new PlayerCommandRunner(webScriptRunner, threadRunner);
        // SessionHelper, ProgressHelper and StateHelper all wrap the same runner. sessionHelper
        // goes to the session proxy and the player instance, pf_helper to the control center, and
        // stateHelper to the PipController.
        SessionHelper sessionHelper = new SessionHelper(webScriptRunner);
        ProgressHelper pf_helper = new ProgressHelper(webScriptRunner);
        StateHelper stateHelper = new StateHelper(webScriptRunner);
        // Two queues, both on the shared handler: index 0 becomes part of the primary set and
        // index 1 part of the secondary set. Every bus array below is sized from queues.length,
        // but the two EventBusSet constructions index 0 and 1 explicitly, so a third queue would
        // need a third set.
        EventQueue[] queues = {
                new EventQueue(handler),
                new EventQueue(handler)
        };

        // threadName is reassigned before each handler and passed as that handler's name string.
        // The value is read at construction, so reassigning it afterwards does not rename handlers
        // already built.
        String threadName = "AdvertisingEventHandler";
        // The ad handler built next is the only one given the EventQueue array itself instead of a
        // dedicated bus array. Its targets are therefore queues[0] and queues[1], the same queues
        // the primary and secondary sets carry.
        AdCallbacks adCallback = new AdCallbacks();
        // All sixteen bus arrays are declared before any are filled. Because their length follows
        // queues, each holds exactly a primary entry at index 0 and a secondary entry at index 1.
        final CastEventBus[] castEventBuses = new CastEventBus[queues.length];
        final ResizeEventBus[] resizeEventBuses = new ResizeEventBus[queues.length];
        final GeneralEventBus[] generalEventBuses = new GeneralEventBus[queues.length];
        final VolumeEventBus[] volumeEventBuses = new VolumeEventBus[queues.length];
        final ViewabilityEventBus[] viewabilityEventBuses = new ViewabilityEventBus[queues.length];
        final SeekEventBus[] seekEventBuses = new SeekEventBus[queues.length];
        final PipEventBus[] pipEventBuses = new PipEventBus[queues.length];
        final RelatedEventBus[] relatedEventBuses = new RelatedEventBus[queues.length];
        final QualityEventBus[] qualityEventBuses = new QualityEventBus[queues.length];
        final MetadataEventBus[] metadataEventBuses = new MetadataEventBus[queues.length];
        final ControlsEventBus[] controlsEventBuses = new ControlsEventBus[queues.length];
        final CaptionsEventBus[] captionsEventBuses = new CaptionsEventBus[queues.length];
        final BufferEventBus[] bufferEventBuses = new BufferEventBus[queues.length];
        final AudioEventBus[] audioEventBuses = new AudioEventBus[queues.length];
        final PlaybackEventBus[] playbackEventBuses = new PlaybackEventBus[queues.length];
        final PlaylistEventBus[] playlistEventBuses = new PlaylistEventBus[queues.length];
        // Each event handler receives events from the web view and distributes them to its event buses
        final EventHandler<AdEventType> adEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        AdEventType.class,
                        adCallback,
                        queues);
        // Playlist Event Buses
        for (int i = 0; i < playlistEventBuses.length; i++)
            playlistEventBuses[i] = new PlaylistEventBus(handler);
        // The playlist buses filled just above must exist before the playback, metadata and seek
        // buses are built, since those constructors take playlistEventBuses[0].
        threadName = "PlaylistEventHandler";
        // PlaylistCallbacks and RelatedCallbacks are the only callback objects here built with the
        // serializer from SerializerProvider.get(). The other callbacks take no arguments.
        PlaylistCallbacks playlistCallback = new PlaylistCallbacks(SerializerProvider.get());
        final EventHandler<PlaylistEventType> playlistEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        PlaylistEventType.class,
                        playlistCallback,
                        playlistEventBuses);
        // Playback Event Buses
        for (int i = 0; i < playbackEventBuses.length; i++) {
            // Both the primary and the secondary playback bus are constructed with
            // playlistEventBuses[0] and queues[0], not the entries at their own index. The
            // secondary playback bus is therefore tied to the primary playlist bus and primary
            // queue. Metadata and seek buses follow the same pattern.
            playbackEventBuses[i] = new PlaybackEventBus(handler, playlistEventBuses[0], queues[0]);
        }
        // PlaybackEventHandler takes no event-type class, but it takes an extra PlayerCallbacks
        // argument after its bus array. That is why playerCallbacks is created here alongside the
        // playback callbacks.
        threadName = "PlaybackEventHandler";
        final PlayerCallbacks playerCallbacks = new PlayerCallbacks();
        final PlaybackCallbacks playbackCallback = new PlaybackCallbacks();
        final PlaybackEventHandler playbackEventHandler =
                new PlaybackEventHandler(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        playbackCallback,
                        playbackEventBuses,
                        playerCallbacks);

        // Audio Event Buses
        for (int i = 0; i < audioEventBuses.length; i++) {
            audioEventBuses[i] = new AudioEventBus(handler);
        }
        // From here the generic EventHandler pattern repeats for audio, buffer, captions,
        // controls, pip, seek, viewability, volume, general, resize and cast. Each block fills
        // both buses on the shared handler, renames threadName, creates a callbacks object and
        // passes the event-type class together with the bus array.
        threadName = "AudioEventHandler";
        final AudioCallbacks audioCallback = new AudioCallbacks();
        final EventHandler<AudioEventType> audioEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        AudioEventType.class,
                        audioCallback,
                        audioEventBuses);
        // Buffer Event Buses
        for (int i = 0; i < bufferEventBuses.length; i++) {
            bufferEventBuses[i] = new BufferEventBus(handler);
        }
        threadName = "BufferEventHandler";
        final BufferCallbacks bufferCallback = new BufferCallbacks();
        final EventHandler<BufferEventType> bufferEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        BufferEventType.class,
                        bufferCallback,
                        bufferEventBuses);
        // Captions Event Buses
        for (int i = 0; i < captionsEventBuses.length; i++) {
            captionsEventBuses[i] = new CaptionsEventBus(handler);
        }
        threadName = "CaptionsEventHandler";
        final CaptionsCallbacks captionsCallback = new CaptionsCallbacks();
        final EventHandler<CaptionsEventType> captionsEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        CaptionsEventType.class,
                        captionsCallback,
                        captionsEventBuses);
        // Controls Event Buses
        for (int i = 0; i < controlsEventBuses.length; i++) {
            controlsEventBuses[i] = new ControlsEventBus(handler);
        }
        threadName = "ControlsEventHandler";
        final ControlsCallbacks controlsCallback = new ControlsCallbacks();
        final EventHandler<ControlsEventType> controlsEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        ControlsEventType.class,
                        controlsCallback,
                        controlsEventBuses);
        // Metadata Event Buses
        for (int i = 0; i < metadataEventBuses.length; i++) {
            // Like playback, both metadata buses take the primary playlist bus and the primary
            // queue at index 0, whichever index they fill.
            metadataEventBuses[i] = new MetadataEventBus(handler, playlistEventBuses[0], queues[0]);
        }
        // MetadataEventHandler and QualityEventHandler are dedicated handler classes that take no
        // event-type class. RelatedEventHandler is generic but takes an extra trailing argument.
        threadName = "MetadataEventHandler";
        final MetadataCallbacks metadataCallback = new MetadataCallbacks();
        final MetadataEventHandler metadataEventHandler =
                new MetadataEventHandler(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        metadataCallback,
                        metadataEventBuses);
        // Quality Event Buses
        for (int i = 0; i < qualityEventBuses.length; i++)
            qualityEventBuses[i] = new QualityEventBus(handler);
        threadName = "QualityEventHandler";
        final QualityCallbacks qualityCallback = new QualityCallbacks();
        final QualityEventHandler qualityEventHandler =
                new QualityEventHandler(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        qualityCallback,
                        qualityEventBuses);
        // Related Event Buses
        for (int i = 0; i < relatedEventBuses.length; i++)
            relatedEventBuses[i] = new RelatedEventBus(handler);
        threadName = "RelatedEventHandler";
        final RelatedCallbacks relatedCallback = new RelatedCallbacks(SerializerProvider.get());
        // RelatedEventHandler alone receives a trailing string, "related", in addition to the name
        // held in threadName.
        final RelatedEventHandler<RelatedEventType> relatedEventHandler =
                new RelatedEventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        RelatedEventType.class,
                        relatedCallback,
                        relatedEventBuses,
                        "related");
        // Pip Event Buses
        for (int i = 0; i < pipEventBuses.length; i++) pipEventBuses[i] = new PipEventBus(handler);
        threadName = "PipEventHandler";
        final PipCallbacks pipCallback = new PipCallbacks();
        final EventHandler<PipEventType> pipEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        PipEventType.class,
                        pipCallback,
                        pipEventBuses);
        // Seek Event Buses
        for (int i = 0; i < seekEventBuses.length; i++)
            seekEventBuses[i] = new SeekEventBus(handler, playlistEventBuses[0], queues[0]);
        // Seek buses also take the primary playlist bus and queue at both indices. The secondary
        // seek bus is later given to the cast listener alongside the primary one.
        threadName = "SeekEventHandler";
        final SeekCallbacks seekCallback = new SeekCallbacks();
        final EventHandler<SeekEventType> seekEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        SeekEventType.class,
                        seekCallback,
                        seekEventBuses);
        // Viewability Event Buses
        for (int i = 0; i < viewabilityEventBuses.length; i++)
            viewabilityEventBuses[i] = new ViewabilityEventBus(handler);
        threadName = "ViewabilityEventHandler";
        final ViewabilityCallbacks viewabilityCallback = new ViewabilityCallbacks();
        final EventHandler<ViewabilityEventType> viewabilityEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        ViewabilityEventType.class,
                        viewabilityCallback,
                        viewabilityEventBuses);
        // Volume Event Buses
        for (int i = 0; i < volumeEventBuses.length; i++)
            volumeEventBuses[i] = new VolumeEventBus(handler);
        threadName = "VolumeEventHandler";
        final VolumeCallbacks volumeCallback = new VolumeCallbacks();
        final EventHandler<VolumeEventType> volumeEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        VolumeEventType.class,
                        volumeCallback,
                        volumeEventBuses);
        // General Event Buses
        for (int i = 0; i < generalEventBuses.length; i++)
            generalEventBuses[i] = new GeneralEventBus(handler);
        threadName = "GeneralEventHandler";
        final GeneralCallbacks generalCallback = new GeneralCallbacks();
        final EventHandler<GeneralEventType> generalEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        GeneralEventType.class,
                        generalCallback,
                        generalEventBuses);
        // Resize Event Buses
        for (int i = 0; i < resizeEventBuses.length; i++)
            resizeEventBuses[i] = new ResizeEventBus(handler);
        threadName = "ResizeEventHandler";
        final ResizeCallbacks resizeCallback = new ResizeCallbacks();
        final EventHandler<ResizeEventType> resizeEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        ResizeEventType.class,
                        resizeCallback,
                        resizeEventBuses);
        // Cast Event Buses
        for (int i = 0; i < castEventBuses.length; i++)
            castEventBuses[i] = new CastEventBus(handler);
        threadName = "CastEventHandler";
        final CastCallbacks castCallback = new CastCallbacks();
        final EventHandler<CastEventType> castEventHandler =
                new EventHandler<>(
                        new Handler(),
                        handler,
                        webView,
                        threadName,
                        CastEventType.class,
                        castCallback,
                        castEventBuses);

        // EventHandlerSet groups seventeen handlers, the ad handler plus the sixteen categories,
        // with the shared observer list. Later code reaches the playback handler through
        // bundle.handlers.playbackHandler.
        EventHandlerSet eventHandlerSet =
                new EventHandlerSet(
                        adEventHandler,
                        playlistEventHandler,
                        playbackEventHandler,
                        audioEventHandler,
                        bufferEventHandler,
                        captionsEventHandler,
                        controlsEventHandler,
                        metadataEventHandler,
                        qualityEventHandler,
                        relatedEventHandler,
                        pipEventHandler,
                        seekEventHandler,
                        viewabilityEventHandler,
                        volumeEventHandler,
                        generalEventHandler,
                        resizeEventHandler,
                        castEventHandler,
                        observerList);
        // Create bundle
        EventBusSet primaryEventBusSet =
                new EventBusSet(
                        queues[0],
                        playlistEventBuses[0],
                        playbackEventBuses[0],
                        audioEventBuses[0],
                        bufferEventBuses[0],
                        captionsEventBuses[0],
                        controlsEventBuses[0],
                        metadataEventBuses[0],
                        qualityEventBuses[0],
                        relatedEventBuses[0],
                        pipEventBuses[0],
                        seekEventBuses[0],
                        viewabilityEventBuses[0],
                        volumeEventBuses[0],
                        generalEventBuses[0],
                        resizeEventBuses[0],
                        castEventBuses[0]);
        // The secondary set mirrors the primary set argument for argument at index 1. Each
        // category's pair of buses is split across the two sets purely by array index.
        EventBusSet secondaryEventBusSet =
                new EventBusSet(
                        queues[1],
                        playlistEventBuses[1],
                        playbackEventBuses[1],
                        audioEventBuses[1],
                        bufferEventBuses[1],
                        captionsEventBuses[1],
                        controlsEventBuses[1],
                        metadataEventBuses[1],
                        qualityEventBuses[1],
                        relatedEventBuses[1],
                        pipEventBuses[1],
                        seekEventBuses[1],
                        viewabilityEventBuses[1],
                        volumeEventBuses[1],
                        generalEventBuses[1],
                        resizeEventBuses[1],
                        castEventBuses[1]);
        // The bundle is the handle used by the rest of the method. Its primary buses go to most
        // controllers. Its secondary buses go mainly to the player instance, with single ones
        // reaching the PipController and the resize, seek and viewability consumers that take
        // both.
        EventHandlerBundle bundle =
                new EventHandlerBundle(eventHandlerSet, primaryEventBusSet, secondaryEventBusSet);

        EventLog eventLog = new EventLog();
        AdTracker ad_tracker = new AdTracker();
        // The ad tracker is the first entry added to observerList here, so attachPlayer reaches it
        // before the entries added later in this method.
        observerList.add(ad_tracker);
        // The same ExoPlayerSettingImpl instance is shared by the plugin and UI factories, the
        // media player factory and the player instance.
        ExoPlayerSettingImpl playerSetting = new ExoPlayerSettingImpl();
        // One FriendlyObstructionList instance is handed to the analytics reporter, the web player
        // controller, the second ad component and the player instance, so all of them hold the
        // same list.
        FriendlyObstructionList fol = new FriendlyObstructionList();
        // controlsContainer1 is the player view's own controls container, separate from the
        // controlsContainer parameter. It goes to the web player controller and the controls
        // lifecycle binder, while the parameter goes only to the IMA components.
        ControlsContainerView controlsContainer1 = jwPlayerView.getControlsContainer();
        new UiComponentFactory();
        new ControlsSetup();

        Lifecycle androidLifecycle = lifecycleOwner.getLifecycle();

        // One dispatcher wraps the owner's Lifecycle and is passed to nearly every lifecycle-aware
        // component below. Registering observers on it rather than on the Lifecycle keeps them on
        // the same event source.
        LifecycleEventDispatcher lifecycleEventDispatcher = new LifecycleEventDispatcher(androidLifecycle);
        AppLifecycleObserver lifecycleObserver = new AppLifecycleObserver();
        // lifecycleObserver is registered for ON_CREATE and ON_DESTROY only. The same instance is
        // shared with the session coordinator and the connection monitor, while analytics gets its
        // own separate AppLifecycleObserver.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_CREATE, lifecycleObserver);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, lifecycleObserver);

        EventBusSet primaryEventBuses = bundle.primaryBuses;

        SessionProxy sessionProxy = new SessionProxy(sessionHelper);

        // The coordinator is built from the primary playback and playlist buses, the playback
        // handler and a proxy over sessionHelper. The same instance later goes to the state model,
        // the web player controller and the control center.
        SessionCoordinator sessionCoord = new SessionCoordinator(
                context,
                primaryEventBuses.playbackBus,
                primaryEventBuses.playlistBus,
                bundle.handlers.playbackHandler,
                sessionProxy,
                lifecycleObserver);

        // eventRouter is passed to the cast listener, when one is built, and to the control
        // center.
        com.longtailvideo.jwplayer.f.b_2 eventRouter = new com.longtailvideo.jwplayer.f.b_2();
        // createPlayer must run on the main thread. This check throws IllegalStateException on any
        // other thread, so no player is returned and the objects built so far are dropped.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread!");
        }

        // threadGuard subscribes to PLAYLIST_ITEM on the primary playlist bus and SETUP_ERROR on
        // the primary general bus. It is not registered on any secondary bus here.
        bundle.primaryBuses.playlistBus.addListener(PlaylistEventType.PLAYLIST_ITEM, threadGuard);
        bundle.primaryBuses.generalBus.addListener(GeneralEventType.SETUP_ERROR, threadGuard);

        // These locals unpack the primary set for the WebPlayerHost constructor, whose argument
        // order differs from EventBusSet's. Playback comes first and the queue second, where
        // EventBusSet starts with the queue and the playlist bus.
        PlaybackEventBus playbackEventBus = bundle.primaryBuses.playbackBus;
        EventQueue eventQueue = bundle.primaryBuses.queue;
        AudioEventBus audioEventBus = bundle.primaryBuses.audioBus;
        BufferEventBus bufferEventBus = bundle.primaryBuses.bufferBus;
        CaptionsEventBus captionsEventBus = bundle.primaryBuses.captionsBus;
        PlaylistEventBus playlistEventBus = bundle.primaryBuses.playlistBus;
        QualityEventBus qualityEventBus = bundle.primaryBuses.qualityBus;
        SeekEventBus seekEventBus = bundle.primaryBuses.seekBus;
        VolumeEventBus volumeEventBus = bundle.primaryBuses.volumeBus;
        ControlsEventBus controlsEventBus = bundle.primaryBuses.controlsBus;
        ResizeEventBus resizeEventBus = bundle.primaryBuses.resizeBus;
        GeneralEventBus generalEventBus = bundle.primaryBuses.generalBus;
        CastEventBus castEventBus = bundle.primaryBuses.castBus;

        // WebPlayerHost takes the primary queue and twelve primary buses, leaving out metadata,
        // related, pip and viewability, plus the config. It is reused as webPlayerEventBinder by
        // the plugins, UI handle, state model, web player controller, captions renderer, media
        // player factory and IMA components.
        WebPlayerHost webPlayerEventBinder = new WebPlayerHost(
                playbackEventBus,
                eventQueue,
                audioEventBus,
                bufferEventBus,
                captionsEventBus,
                playlistEventBus,
                qualityEventBus,
                seekEventBus,
                volumeEventBus,
                controlsEventBus,
                resizeEventBus,
                generalEventBus,
                castEventBus,
                jwPlayerConfig);

        // The controller starts on the shared handler. Its fullscreenHandler is checked in
        // attachPlayer, which creates a default one for Activity contexts when none exists.
        FullscreenController fullscreenController = new FullscreenController(handler);
        DismissNotificationManager dismissNotificationManager = new DismissNotificationManager(context);
        LocalizedStrings localizedStrings = new LocalizedStrings(context);
        // Provider
        UcProvider ucProvider = new UcProvider(webScriptRunner);
        // Controller
        UiController ucController = new UiController(webScriptRunner, ucProvider);
        // Captions
        com.jwplayer.api.b.a.h_2 jsonSerializer = new com.jwplayer.api.b.a.h_2();
        // captionsNotifier pairs the script runner with the h_2 instance created just above. The
        // same object is shared by the cast listener and by the plugin and UI factories.
        com.longtailvideo.jwplayer.f.c.a_2 captionsNotifier =
                new com.longtailvideo.jwplayer.f.c.a_2(webScriptRunner, jsonSerializer);
        com.longtailvideo.jwplayer.f.c.d_2 scriptBridge = new com.longtailvideo.jwplayer.f.c.d_2(webScriptRunner);
        // Session
        new SessionHelper(webScriptRunner);
        // PlaylistManager
        PlaylistManager playlistManager = new PlaylistManager(ucController);
        // AudioTrack
        new AudioTrackManager(context, bundle.primaryBuses.playbackBus, bundle.primaryBuses.queue);
        // viewBinder wraps the same script runner and goes only to the two components in the IMA
        // branch. audioNotification goes only to the web player controller.
        ViewBinder viewBinder = new ViewBinder(webScriptRunner);
        AudioNotification audioNotification = new AudioNotification(webScriptRunner);

        new DeviceInit();
        // isFireTvDevice and castAvailable are computed the same way as isAmazonDevice and
        // isGmsavail above. The earlier pair decided whether castContext and mediaRouter were
        // fetched, and this pair decides whether the cast objects are built. isFireTvDevice is
        // also passed to the plugin and UI factories.
        boolean isFireTvDevice = model.startsWith("AFT");
        if (!chromecastFlag.available) {
            chromecastFlag.available = ReflectionUtil.isClassAvailable(chromecastFlag.className);
        }
        boolean castAvailable;
        if (chromecastFlag.available) {
            new f_2();
            castAvailable = f_2.a(context);
        } else {
            castAvailable = false;
        }

        com.jwplayer.a.g_2 chromecastController;
        // When this branch is skipped, chromecastController stays null and is passed as null to
        // the state model and the web player controller.
        if (!isFireTvDevice && castAvailable) {
            // castMappers wraps the script runner and is shared by the adapter and the listener
            // built below.
            com.jwplayer.a.a_2 castMappers = new com.jwplayer.a.a_2(webScriptRunner);
            com.jwplayer.a.h_2 castAdapter = new com.jwplayer.a.h_2(
                    castContext,
                    mediaRouter,
                    castMappers,
                    handler,
                    lifecycleEventDispatcher,
                    bundle.primaryBuses.generalBus,
                    scriptBridge,
                    webView);
            com.jwplayer.api.b.a.t_2 configSerializer = SerializerProvider.get();
            com.jwplayer.api.b.a.h_2 castJsonSerializer = new com.jwplayer.api.b.a.h_2();
            com.jwplayer.a.d_2 castJsonPlugin = new com.jwplayer.a.d_2(castJsonSerializer);
            com.jwplayer.a.i_2 castListener = new com.jwplayer.a.i_2(
                    castContext,
                    castMappers,
                    handler,
                    configSerializer,
                    castJsonPlugin,
                    bundle.primaryBuses.seekBus,
                    bundle.secondaryBuses.seekBus,
                    bundle.primaryBuses.queue,
                    threadRunner,
                    bundle.primaryBuses.playbackBus,
                    captionsNotifier,
                    webView,
                    eventRouter);
            // Adding the cast listener to observerList places it after the ad tracker, so
            // attachPlayer reaches it second among the entries added here.
            observerList.add(castListener);
            // chromecastController combines the listener and the adapter. It is later read back
            // through playerController for the CastCommands.
            chromecastController = new com.jwplayer.a.g_2(castListener, castAdapter);
        } else {
            chromecastController = null;
        }

        // PlayerSettingsProvider.get() supplies the settings that only the web player controller
        // receives.
        PlayerSettings playerSettings = PlayerSettingsProvider.get();

        // ControlsSetup.create returns one result whose controlsState, controlsBridge and
        // viewModel fields are read out below. The state and bridge go to both the web player
        // controller and PlayerEnvironment, and the view model only to the controller.
        ControlsSetup.Result controlsSetupResult = ControlsSetup.create(
                webView,
                context,
                handler,
                bundle,
                threadGuard,
                bundle.handlers.playbackHandler,
                webScriptRunner);

        // controlsBinder is built on the primary general bus and shared by the plugin and UI
        // factories and the first IMA component.
        ControlsBinder controlsBinder = new ControlsBinder(bundle.primaryBuses.generalBus);

        // createPlugins and createUiHandle receive the same argument list, except that
        // createPlugins also takes the web view. The returned list is the content of listRegistry.
        List<ControllerPlugin> plugins =
                UiComponentFactory.createPlugins(
                        lifecycleEventDispatcher,
                        webView,
                        handler,
                        context,
                        jwPlayerView,
                        playerSetting,
                        bundle,
                        webPlayerEventBinder,
                        ad_tracker,
                        threadGuard,
                        eventLog,
                        isFireTvDevice,
                        observerList,
                        playlistManager,
                        controlsBinder,
                        threadRunner,
                        captionsNotifier,
                        uiCallbacks);

        // A second AppLifecycleObserver, separate from lifecycleObserver and not registered with
        // the dispatcher in this method, is used only by AnalyticsSession.
        AppLifecycleObserver analyticsLifecycleObserver = new AppLifecycleObserver();
        // listRegistry is built from the plugin list, the shared handler and the web view. It
        // reaches the web player controller, both IMA components and PlayerComponents.
        com.jwplayer.b.b.b_2 listRegistry = new com.jwplayer.b.b.b_2(plugins, handler, webView);

        UiHandle uiHandle = UiComponentFactory.createUiHandle(
                lifecycleEventDispatcher,
                handler,
                context,
                jwPlayerView,
                playerSetting,
                bundle,
                webPlayerEventBinder,
                ad_tracker,
                threadGuard,
                eventLog,
                isFireTvDevice,
                observerList,
                playlistManager,
                controlsBinder,
                threadRunner,
                captionsNotifier,
                uiCallbacks);

        // The sdk label joins a fixed version prefix with the build's commit hash. It is passed
        // only to the analytics reporter.
        String sdk = "4.19.0+" + BuildConfig.COMMIT_HASH;
        Context contextRef = context.getApplicationContext();

        // This is another unpacking of the primary set: the reporter consumes the primary queue
        // plus the volume, resize and general buses.
        EventBusSet primaryBuses = bundle.primaryBuses;
        EventQueue primaryQueue = primaryBuses.queue;
        VolumeEventBus primaryVolumeBus = primaryBuses.volumeBus;
        ResizeEventBus primaryResizeBus = primaryBuses.resizeBus;
        GeneralEventBus primaryGeneralBus = primaryBuses.generalBus;

        // AnalyticsSession gets the separate analytics observer together with the shared lifecycle
        // dispatcher.
        AnalyticsSession analyticsSession =
                new AnalyticsSession(context, analyticsLifecycleObserver, lifecycleEventDispatcher);
        AnalyticsMetadata analyticsMetadata = new AnalyticsMetadata();
        AnalyticsEvents analyticsEvents = new AnalyticsEvents();
        AnalyticsPolicy policy = new AnalyticsPolicy();
        AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();

        new AnalyticsReporter(
                jwPlayerView,
                sdk,
                contextRef,
                primaryQueue,
                primaryVolumeBus,
                primaryResizeBus,
                primaryGeneralBus,
                analyticsSession,
                lifecycleEventDispatcher,
                analyticsMetadata,
                analyticsEvents,
                policy,
                analyticsConfig,
                fol,
                analyticsLogger);

        // adRegistry comes from AdRegistryFactory and is shared by the web player controller and
        // PlayerEnvironment.
        AdRegistry adRegistry = AdRegistryFactory.create(context);
        // The state model combines the script runner, the host, chromecastController (null when
        // cast was not set up) and the session coordinator. Later objects read it back as
        // playerComponents.playerModel.
        PlayerStateModel playerStateModel =
                new PlayerStateModel(webScriptRunner, webPlayerEventBinder, chromecastController, sessionCoord);
        ViewStateStore viewStateStore = new ViewStateStore();
        ControlsState controlsState = controlsSetupResult.controlsState;
        ControlsBridge controlsBridge = controlsSetupResult.controlsBridge;
        ControlsViewModel controlsViewModel = controlsSetupResult.viewModel;

        // The web player controller takes the primary playback, playlist, seek, viewability,
        // general, cast and resize buses plus the secondary resize bus. It must exist before the
        // IMA components, PlayerStateSync, PlayerComponents and AdCommands, which all take it.
        WebPlayerController webPlayerController = new WebPlayerController(
                context,
                lifecycleEventDispatcher,
                handler,
                webView,
                jwPlayerView,
                jwPlayerConfig,
                bundle.handlers.playbackHandler,
                bundle.primaryBuses.playbackBus,
                bundle.primaryBuses.playlistBus,
                bundle.primaryBuses.seekBus,
                bundle.primaryBuses.viewabilityBus,
                bundle.primaryBuses.generalBus,
                bundle.primaryBuses.castBus,
                bundle.primaryBuses.resizeBus,
                bundle.secondaryBuses.resizeBus,
                webPlayerEventBinder,
                fullscreenController,
                fol,
                adRegistry,
                controlsState,
                audioNotification,
                threadGuard,
                dismissNotificationManager,
                localizedStrings,
                webScriptRunner,
                ucController,
                playlistManager,
                controlsBridge,
                playerSettings,
                controlsViewModel,
                controlsContainer1,
                sessionCoord,
                chromecastController,
                listRegistry,
                uiHandle,
                playerStateModel,
                viewStateStore);

        // The captions renderer is built on the player view, the shared handler and the host, and
        // is passed only into MediaPlayerFactory.
        CaptionsRenderer captionsRenderer = new CaptionsRenderer(context, jwPlayerView, handler, webPlayerEventBinder);
        // MediaPlayerFactory uses threadGuard.scheduler, the main-looper scheduler, and the
        // primary queue, controls and resize buses. It must precede the first IMA component, which
        // takes it.
        MediaPlayerFactory mediaPlayerFactory = new MediaPlayerFactory(
                context,
                lifecycleEventDispatcher,
                jwPlayerView,
                handler,
                webPlayerEventBinder,
                playerSetting,
                bundle.primaryBuses.queue,
                bundle.primaryBuses.controlsBus,
                bundle.primaryBuses.resizeBus,
                captionsRenderer,
                threadGuard.scheduler,
                uiCallbacks);

        // This is the same cached reflection check as the chromecast flag: once the IMA class is
        // found, imaFlag.available stays true for later calls.
        FeatureFlag imaFlag = FeatureFlag.IMA;
        if (!imaFlag.available) {
            imaFlag.available = ReflectionUtil.isClassAvailable(imaFlag.className);
        }
        // No object built in this branch is stored outside it, so the rest of the method does not
        // depend on IMA being present. ImaSdkFactory.getInstance() is only reached after the class
        // check passes.
        if (imaFlag.available) {
            com.jwplayer.c.e_2 imaBinding = new com.jwplayer.c.e_2(listRegistry);
            com.jwplayer.api.b.a.l_2 imaParser = new com.jwplayer.api.b.a.l_2();
            com.jwplayer.api.b.a.a_2 imaAdParser = new com.jwplayer.api.b.a.a_2();
            // imaContainer is built from the controlsContainer parameter and the device's SDK_INT,
            // read once here.
            int sdkInt = Build.VERSION.SDK_INT;
            com.jwplayer.c.m_2 imaContainer = new com.jwplayer.c.m_2(controlsContainer, sdkInt);
            com.jwplayer.c.b.d_2 imaSettings = new com.jwplayer.c.b.d_2();
            com.jwplayer.c.b.e_2 imaRequests = new com.jwplayer.c.b.e_2();
            ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
            // The first IMA component takes the media player factory, the web player controller
            // and the host built above, which is why this branch comes after all three.
            new com.jwplayer.c.j_2(
                    context,
                    lifecycleEventDispatcher,
                    webView,
                    handler,
                    webScriptRunner,
                    controlsContainer,
                    imaBinding,
                    imaContainer,
                    mediaPlayerFactory,
                    webPlayerController,
                    webPlayerEventBinder,
                    bundle.primaryBuses.viewabilityBus,
                    bundle.primaryBuses.queue,
                    imaParser,
                    imaAdParser,
                    imaSettings,
                    imaRequests,
                    imaSdkFactory,
                    controlsBinder,
                    viewBinder);
            com.jwplayer.api.b.a.k_2 imaConfigParser = new com.jwplayer.api.b.a.k_2();
            com.jwplayer.c.a.b_2 imaViews = new com.jwplayer.c.a.b_2();
            // The second component also takes playerStateModel, listRegistry and the
            // lifecycleOwner itself, so it too must follow their construction.
            new com.jwplayer.c.a.c_2(
                    controlsContainer,
                    webView,
                    handler,
                    context,
                    lifecycleEventDispatcher,
                    webPlayerController,
                    playerStateModel,
                    webScriptRunner,
                    imaViews,
                    bundle.primaryBuses.playbackBus,
                    bundle.primaryBuses.playlistBus,
                    bundle.primaryBuses.seekBus,
                    fol,
                    listRegistry,
                    imaConfigParser,
                    bundle.primaryBuses.generalBus,
                    viewBinder,
                    lifecycleOwner);
        }

        // PlayerStateSync joins the web view, the web player controller and the state model with
        // the primary queue and the primary general bus.
        new PlayerStateSync(
                webView,
                webPlayerController,
                playerStateModel,
                bundle.primaryBuses.queue,
                bundle.primaryBuses.generalBus);
        ErrorMapper errorMapper = new ErrorMapper();
        IdGenerator idGenerator = new IdGenerator();
        TimeSource timeSource = new TimeSource();
        JsonParser jsonParser = new JsonParser();
        // PlayerEnvironment gathers the context, the web view, the controls state and bridge from
        // ControlsSetup, the ad registry and the error, id, time and JSON helpers.
        PlayerEnvironment playerEnvironment = new PlayerEnvironment(
                context,
                webView,
                controlsSetupResult.controlsState,
                controlsSetupResult.controlsBridge,
                adRegistry,
                errorMapper,
                idGenerator,
                timeSource,
                jsonParser);
        // From here the code reads objects back out of PlayerComponents and its controller
        // (webPlayerHost, pluginRegistry, chromecastController, fullscreenController, stateHolder)
        // instead of reusing the locals built above.
        PlayerComponents playerComponents =
                new PlayerComponents(webPlayerController, playerEnvironment, listRegistry, playerStateModel);
        WebPlayerController playerController = playerComponents.controller;
        // A second LocalizedStrings instance is created for the control center, while the web
        // player controller keeps the first one.
        LocalizedStrings localizedStrings1 = new LocalizedStrings(context);
        WebPlayerHost playerHost = playerController.webPlayerHost;
        PlaylistCommands playlistCommands = new PlaylistCommands(webScriptRunner);
        // HostCommands and, further down, CaptionsCommands both pair the script runner with the
        // host read from the controller.
        HostCommands hostCommands = new HostCommands(webScriptRunner, playerHost);
        // CastCommands takes the controller's chromecastController, which is null whenever the
        // cast branch above was skipped.
        CastCommands castCommands =
                new CastCommands(playerController.pluginRegistry, playerController.chromecastController);
        FullscreenController playerFullscreenController = playerController.fullscreenController;
        com.jwplayer.api.b.a.t_2 stateSerializer = SerializerProvider.get();
        // The PlayerState returned by stateHolder.getState() at this point is what the reporter
        // receives, along with the serializer, the shared handler and the web view.
        PlayerState playerState = playerController.stateHolder.getState();
        PlayerStateReporter playerStateReporter =
                new PlayerStateReporter(handler, webView, playerState, stateSerializer);
        ResizeHelper resizeHelper = new ResizeHelper(webScriptRunner);
        // The tracker is constructed with only the general bus and the queue. Its viewabilityBuses
        // list is filled separately after the accessibility controller is built.
        ViewabilityTracker viewabilityTracker = new ViewabilityTracker(
                lifecycleEventDispatcher,
                jwPlayerView,
                resizeHelper,
                bundle.primaryBuses.generalBus,
                bundle.primaryBuses.queue);
        // The plugin state observer takes the primary seek, playback and playlist buses and the
        // plugin registry. Appending it places it after the ad tracker and cast listener and
        // before the caller's observer.
        PluginStateObserver pluginStateObserver = new PluginStateObserver(
                bundle.primaryBuses.seekBus,
                bundle.primaryBuses.playbackBus,
                bundle.primaryBuses.playlistBus,
                playerComponents.pluginRegistry);
        observerList.add(pluginStateObserver);
        // "accessibility" is the value of Context.ACCESSIBILITY_SERVICE, so the cast to
        // AccessibilityManager matches the service registered under that name.
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService("accessibility");
        AccessibilityController accessibilityController = new AccessibilityController(
                lifecycleEventDispatcher,
                handler,
                bundle.primaryBuses.playbackBus,
                bundle.primaryBuses.playlistBus,
                bundle.primaryBuses.queue,
                bundle.primaryBuses.castBus,
                accessibilityManager);
        // The primary bus is added before the secondary one, so the tracker's list holds index 0
        // and then index 1, matching the order of the two sets.
        viewabilityTracker.viewabilityBuses.add(bundle.primaryBuses.viewabilityBus);
        viewabilityTracker.viewabilityBuses.add(bundle.secondaryBuses.viewabilityBus);
        // The playback listener takes the primary general, playback and playlist buses and the
        // queue, and is passed only to the control center.
        PlaybackListener playbackListener = new PlaybackListener(
                bundle.primaryBuses.generalBus,
                bundle.primaryBuses.playbackBus,
                bundle.primaryBuses.playlistBus,
                bundle.primaryBuses.queue);
        ConnectivityProbe connectivityProbe = new ConnectivityProbe();
        // The connection monitor shares lifecycleObserver with the session coordinator and takes
        // the primary playlist bus along with the connectivity probe.
        ConnectionMonitor connectionMonitor =
                new ConnectionMonitor(context, bundle.primaryBuses.playlistBus, lifecycleObserver, connectivityProbe);
        // Storage comes from a static method on AppLifecycleObserver. PlaybackStore combines it
        // with the record mapper, record factory, device info and the primary playlist, seek and
        // general buses.
        StorageProvider storageProvider = AppLifecycleObserver.createStorage(context);
        RecordMapper recordMapper = new RecordMapper();
        RecordFactory recordFactory = new RecordFactory();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        PlaybackStore playbackStore = new PlaybackStore(
                storageProvider,
                bundle.primaryBuses.playlistBus,
                bundle.primaryBuses.seekBus,
                bundle.primaryBuses.generalBus,
                recordMapper,
                recordFactory,
                deviceInfo);
        ScriptCommands scriptCommands = new ScriptCommands(webScriptRunner);
        // AdCommands draws on the components' player model, the script commands, the host and the
        // controller, plus the primary queue, playlist and general buses.
        AdCommands adCommands = new AdCommands(
                context,
                playerComponents.playerModel,
                scriptCommands,
                bundle.primaryBuses.queue,
                bundle.primaryBuses.playlistBus,
                bundle.primaryBuses.generalBus,
                playerHost,
                playerController);
        // Because sessionManager is still null, this yields castContext's SessionManager when cast
        // was set up and null otherwise. For a model starting with "AFT", castContext is null, so
        // the control center gets null for both the session manager and mediaRouter.
        SessionManager castSessionManager = castContext != null ? castContext.getSessionManager() : sessionManager;
        // The control center takes both bus sets, the observer list, the accessibility and
        // connection helpers and every command helper. It is then shared by the lifecycle binder,
        // the PipController and the player instance.
        PlayerControlCenter controlCenter = new PlayerControlCenter(
                localizedStrings1,
                playbackListener,
                bundle.primaryBuses,
                bundle.secondaryBuses,
                playerController,
                playerComponents.playerModel,
                handler,
                accessibilityController,
                observerList,
                connectionMonitor,
                mediaRouter,
                castSessionManager,
                threadRunner,
                playbackStore,
                commandRunner,
                playlistCommands,
                hostCommands,
                pf_helper,
                castCommands,
                sessionCoord,
                scriptCommands,
                adCommands,
                eventRouter);
        // The binder ties the view's own controls container and lifecycleOwner to the control
        // center on the shared handler.
        ControlsLifecycleBinder controlsLifecycleBinder =
                new ControlsLifecycleBinder(controlsContainer1, handler, controlCenter, lifecycleOwner);
        // Lower and upper aspect ratio bounds for picture-in-picture
        Rational rational = new Rational(42, 100);
        // As decimals the two bounds are 0.42 and 2.3. A 16:9 frame, about 1.78, lies between
        // them, and so does a 4:3 frame at about 1.33.
        Rational rational1 = new Rational(23, 10);
        PipController pipController;
        // One chained assignment stores the PipController on playerController and in the local,
        // which is then passed to the player instance. The controller uses the secondary playback
        // bus but the primary queue.
        playerController.pipController = pipController = new PipController(
                playerComponents.playerModel,
                controlCenter,
                playerHost,
                bundle.handlers.playbackHandler,
                bundle.secondaryBuses.playbackBus,
                bundle.primaryBuses.queue,
                stateHelper,
                jwPlayerView,
                rational,
                rational1,
                lifecycleEventDispatcher);
        // The plugin tracker and the captions commands are built just before the player instance,
        // which takes both.
        PluginTracker pluginTracker = new PluginTracker(playerComponents.pluginRegistry);
        CaptionsCommands captionsCommands = new CaptionsCommands(webScriptRunner, playerHost);
        new PlayerDefaults();
        EventBusSet secondaryBuses = bundle.secondaryBuses;
        // The player instance receives the secondary queue and every secondary bus individually.
        // From the primary set it takes only the viewability bus.
        PlayerInstanceImpl playerInstance = new PlayerInstanceImpl(
                lifecycleEventDispatcher,
                handler,
                jwPlayerView,
                webView,
                playerController,
                playerComponents.environment,
                playerHost,
                playerFullscreenController,
                pluginStateObserver,
                eventLog,
                playerStateReporter,
                ad_tracker,
                playerSetting,
                fol,
                threadGuard,
                viewabilityTracker,
                bundle.handlers.playbackHandler,
                bundle.primaryBuses.viewabilityBus,
                secondaryBuses.playbackBus,
                secondaryBuses.queue,
                secondaryBuses.audioBus,
                secondaryBuses.bufferBus,
                secondaryBuses.captionsBus,
                secondaryBuses.controlsBus,
                secondaryBuses.metadataBus,
                secondaryBuses.playlistBus,
                secondaryBuses.qualityBus,
                secondaryBuses.relatedBus,
                secondaryBuses.pipBus,
                secondaryBuses.seekBus,
                secondaryBuses.viewabilityBus,
                secondaryBuses.volumeBus,
                secondaryBuses.generalBus,
                secondaryBuses.resizeBus,
                secondaryBuses.castBus,
                controlCenter,
                accessibilityController,
                controlsLifecycleBinder,
                pipController,
                pluginTracker,
                commandRunner,
                scriptCommands,
                adCommands,
                playlistCommands,
                hostCommands,
                castCommands,
                sessionHelper,
                captionsCommands,
                playerComponents.playerModel);
        // The caller's observer is appended after the internal observers added in this method, so
        // it is notified after them. A null observer is accepted here and skipped in attachPlayer.
        observerList.add(observer);
        // On the main thread attachPlayer runs before createPlayer returns, so observers are
        // called synchronously. Otherwise it is posted to the shared handler and runs after the
        // return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            attachPlayer(playerFullscreenController, jwPlayerView, context, handler, lifecycleOwner, observerList,
                    playerInstance);
        } else {
            handler.post(() -> attachPlayer(playerFullscreenController, jwPlayerView, context, handler,
                    lifecycleOwner, observerList, playerInstance));
        }
        // The instance is returned whether or not attachPlayer has already notified the observers.
        return playerInstance;
    }

    // Passes the view's layout to the fullscreen handler, creates a default handler for Activity contexts
    // when none is set, then hands the new player to every observer.
    private static void attachPlayer(FullscreenController fullscreenController,
                                     JWPlayerView playerView,
                                     Context context, Handler mainLooper, LifecycleOwner uiLifeCycle,
                                     ArrayList<PlayerObserver> observers, PlayerInstanceImpl playerInstance) {
        // Layout params are read when attachPlayer runs, so an existing fullscreen handler
        // receives the params the view has at that moment.
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        FullscreenHandler fullscreenHandler = fullscreenController.fullscreenHandler;
        if (fullscreenHandler != null) {
            fullscreenHandler.updateLayoutParams(layoutParams);
        }

        // This check finds null only when the first check found no handler, so an existing handler
        // is kept and never replaced here.
        if (fullscreenController.fullscreenHandler == null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                SystemUiHelper systemUiHelper = new SystemUiHelper();
                OrientationHelper orientationHelper = new OrientationHelper();
                ScreenHelper screenHelper = new ScreenHelper();
                FullscreenDelegate fullscreenDelegate = new FullscreenDelegate();
                FullscreenHandlerFactory handlerFactory = new FullscreenHandlerFactory(systemUiHelper,
                        orientationHelper, screenHelper, fullscreenDelegate);
                // The dialog is given the activity, the player view's own context and the platform
                // Theme_Black_NoTitleBar_Fullscreen style.
                FullscreenDialog fullscreenDialog = new FullscreenDialog(activity, playerView.getContext(),
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // The default handler is bound to the Handler passed in as mainLooper and to the
                // owner's Lifecycle, and it is stored on the controller for later fullscreen
                // calls.
                fullscreenController.fullscreenHandler = handlerFactory.create(activity, mainLooper,
                        uiLifeCycle.getLifecycle(), playerView, fullscreenDialog);

                // Applying fullscreenState right after creation brings the new handler in line
                // with whatever state the controller already holds.
                fullscreenController.fullscreenHandler.setFullscreen(fullscreenController.fullscreenState);
            } else {
                // In this branch fullscreenHandler stays null, so no default fullscreen is
                // available. The log line names the setter to use instead.
                Log.w("JWPlayer", "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
            }
        }

        // Observers run in list order: the ad tracker, the cast listener if one was built, the
        // plugin state observer and the caller's observer, plus any entries that other holders of
        // the shared list have added.
        for (PlayerObserver eachObserver : observers) {
            // Null entries are skipped, so passing a null observer to createPlayer does not stop
            // the others from being notified.
            if (eachObserver != null) {
                eachObserver.onPlayerCreated(playerInstance);
            }
        }
    }

}
