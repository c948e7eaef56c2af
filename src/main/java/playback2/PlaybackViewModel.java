/*
 * Backs a player overlay, keeping its title, description, image URL, auto-start and
 * persistent-controls values and turning visibility on or off as player events arrive. configure
 * resets these values from a PlayerConfig and registers this object with the playback, playlist,
 * setup, ad, fullscreen and cast event sources. removeListeners unregisters those same events, and
 * destroy drops every reference. So configure must run before destroy, or the addListener calls
 * fail on null sources. Most visibility handlers show the overlay when the player settings report
 * active or when an ad was playing. Playback-state and error events always hide it.
 */
package playback2;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import events.ChangeEvent;
import events.ConfigEvent;
import events.ErrorEvent;
import events.PausedEvent;
import events.PlaybackModeEvent;
import events.PlaybackStateEvent;
import events.PlaylistItemEvent;
import events.ReadyEvent;
import events.ViewChangedEvent;

import listeners.ChangeListener;
import listeners.ConfigListener;
import listeners.ErrorListener;
import listeners.PausedListener;
import listeners.PlaybackModeListener;
import listeners.PlaybackStateListener;
import listeners.PlaylistItemListener;
import listeners.ReadyListener;
import listeners.ViewChangedListener;

import app.webplayer.WebPlayerController;

import dispatch.AccountCreatedStore;
import dispatch.AppVersionState;
import dispatch.ArticlePagerState;
import dispatch.DeleteAccountEvent;
import dispatch.InFeedPlacementRepository;
import dispatch.PlayerEventRegistry;
import dispatch.ViewEvent;

import eventtypes.AdEvent;
import eventtypes.CastEvent;
import eventtypes.FullscreenEvent;
import eventtypes.PlayerEvent;
import eventtypes.PlaylistEvent;
import eventtypes.SetupEvent;

import settings.PlayerSettings;

import state.PlayerState;

public final class PlaybackViewModel extends BasePlaybackViewModel implements ConfigListener, PlaybackModeListener, PausedListener, ReadyListener, ChangeListener, PlaybackStateListener, PlaylistItemListener, ViewChangedListener, ErrorListener {
    private WebPlayerController player;
    private boolean playlistEnabled;
    private MutableLiveData<Boolean> persistentControls;
    private MutableLiveData<String> description;
    private MutableLiveData<String> imageUrl;
    private MutableLiveData<Boolean> autoStartEnabled;
    /**
     * Updated by onPaused and used by several handlers, so an ad in progress keeps the overlay
     * shown even when the settings are not active.
     */
    private boolean wasPlayingAd = false;
    private MutableLiveData<String> title = new MutableLiveData<>();
    private PlayerEventRegistry playbackEvents;
    private ViewEvent playlistEvents;
    private AppVersionState adEvents;
    private InFeedPlacementRepository lifecycleEvents;
    private DeleteAccountEvent fullscreenEvents;
    private ArticlePagerState castEvents;

    public PlaybackViewModel(WebPlayerController player, PlayerEventRegistry playbackEvents, ViewEvent playlistEvents, InFeedPlacementRepository lifecycleEvents, AccountCreatedStore dispatchers, AppVersionState adEvents, DeleteAccountEvent fullscreenEvents, ArticlePagerState castEvents) {
        super(dispatchers);
        this.autoStartEnabled = new MutableLiveData<>();
        this.description = new MutableLiveData<>();
        this.persistentControls = new MutableLiveData<>();
        this.imageUrl = new MutableLiveData<>();
        this.playbackEvents = playbackEvents;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.lifecycleEvents = lifecycleEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.castEvents = castEvents;
        this.player = player;
    }

    @Override
    public final void onConfig(ConfigEvent event) {
        // Both values follow the negation of one flag: an enabled event turns off auto-start and
        // persistent controls.
        this.autoStartEnabled.o(!event.isEnabled());
        this.persistentControls.o(!event.isEnabled());
    }

    @Override
    public final void onPlaybackMode(PlaybackModeEvent event) {
        // The player's settings provider is read on each event, so visibility reflects the current
        // settings rather than those seen at configure time.
        this.setVisible(((PlayerSettings) this.player.settingsProvider.get()).isActive() || this.wasPlayingAd);
    }

    @Override
    public final void removeListeners() {
        // Each removal pairs with one addListener call in configure. An event added there without
        // a matching removal here would keep this object registered.
        super.removeListeners();
        this.playbackEvents.removeListener(PlayerEvent.PLAY, this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.lifecycleEvents.removeListener(SetupEvent.READY, this);
        this.lifecycleEvents.removeListener(SetupEvent.SETUP_ERROR, this);
        this.adEvents.removeListener(AdEvent.BEFORE_PLAY, this);
        this.playbackEvents.removeListener(PlayerEvent.BUFFER, this);
        this.fullscreenEvents.removeListener(FullscreenEvent.FULLSCREEN, this);
        this.castEvents.removeListener(CastEvent.CAST, this);
    }

    public final LiveData<String> getDescription() {
        return description;
    }

    public final LiveData<String> getImageUrl() {
        return imageUrl;
    }

    public final LiveData<String> getTitle() {
        return title;
    }

    public final LiveData<Boolean> getPersistentControls() {
        return persistentControls;
    }

    public final LiveData<Boolean> getAutoStartEnabled() {
        return autoStartEnabled;
    }

    @Override
    public final void onPaused(PausedEvent event) {
        // Covers the moment an ad ends while playback is paused. For example, if wasPlayingAd is
        // true, the event reports no ad, and the state is PAUSED, the overlay is shown whatever
        // the settings say.
        if (this.wasPlayingAd && !event.isPlayingAd() && this.player.playback.state == PlayerState.PAUSED) {
            this.setVisible(true);
            this.wasPlayingAd = event.isPlayingAd();
        } else {
            this.wasPlayingAd = event.isPlayingAd();
            // In every other case the ad flag is taken from the event first, so the visibility
            // test below uses the new value.
            this.setVisible(((PlayerSettings) this.player.settingsProvider.get()).isActive() || this.wasPlayingAd);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Nulling the sources after super.destroy means any later configure or handler call that
        // uses them throws a NullPointerException.
        this.playbackEvents = null;
        this.playlistEvents = null;
        this.adEvents = null;
        this.lifecycleEvents = null;
        this.fullscreenEvents = null;
        this.castEvents = null;
        this.player = null;
    }

    @Override
    public final void onReady(ReadyEvent event) {
        // The playlistEnabled value comes from the last configure; when it is true, the overlay is
        // hidden once the player is ready.
        this.setVisible(!this.playlistEnabled);
    }

    @Override
    public final void onChange(ChangeEvent event) {
        this.setVisible(((PlayerSettings) this.player.settingsProvider.get()).isActive() || this.wasPlayingAd);
    }

    @Override
    public final void onPlaybackState(PlaybackStateEvent event) {
        // Playback-state events always hide the overlay, whatever the ad flag or settings say.
        this.setVisible(false);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A null value read from the playlist item becomes an empty string, so the holders never
        // receive null from this handler.
        String title = event.getPlaylistItem().o();
        if (title == null) {
            title = "";
        }
        String description = event.getPlaylistItem().b();
        if (description == null) {
            description = "";
        }
        String imageUrl = event.getPlaylistItem().j();
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.title.o(title);
        this.description.o(description);
        // Protocol-relative image URLs are turned into https URLs
        if (imageUrl.startsWith("//")) {
            imageUrl = "https:" + imageUrl;
        }
        this.imageUrl.o(imageUrl);
    }

    @Override
    public final void onViewChanged(ViewChangedEvent event) {
        this.setVisible(((PlayerSettings) this.player.settingsProvider.get()).isActive() || this.wasPlayingAd);
    }

    @Override
    public final void onError(ErrorEvent event) {
        this.setVisible(false);
    }

    @Override
    public final void configure(PlayerConfig config) {
        super.configure(config);
        // The previous item's text and image are cleared before listeners are attached, so no
        // stale value shows for a new config.
        this.playlistEnabled = config.c();
        this.title.o("");
        this.description.o("");
        this.imageUrl.o("");
        this.autoStartEnabled.o(config.e());
        this.persistentControls.o(config.d());
        // Calling configure twice without removeListeners in between adds these registrations a
        // second time.
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        this.playbackEvents.addListener(PlayerEvent.PLAY, this);
        this.playbackEvents.addListener(PlayerEvent.BUFFER, this);
        this.lifecycleEvents.addListener(SetupEvent.READY, this);
        this.lifecycleEvents.addListener(SetupEvent.SETUP_ERROR, this);
        this.adEvents.addListener(AdEvent.BEFORE_PLAY, this);
        this.fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, this);
        this.castEvents.addListener(CastEvent.CAST, this);
    }
}
