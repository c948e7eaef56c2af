/*
 * Hosts a JW Player video screen as an MVIKotlin view. Player callbacks and lifecycle steps become
 * PlayerEvent values pushed through a PublishSubject that events() exposes, while render() and
 * handleSideEffect() react to store states and labels. Navigation args become a VideoInput in
 * onViewCreated. An Initializing state then registers the license and emits SetupPlayer, and a
 * PlayVideo label returns a PlayerConfig that is applied once the player view supplies a player.
 * The player, media session and keep-screen-on listener are created together in onPlayerReady and
 * released in onDestroy, which also restores the system bar colours changed in onCreate.
 */
package com.jaltevio.video.jwplayer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.media.playlists.ExternalMetadata
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.video.R
import video.JwPlayerViewBinding as FragmentJwplayerVideoBinding
import com.jaltevio.video.util.VideoInput
import dagger.hilt.android.AndroidEntryPoint
import app.config.DeviceConfig
import zallavan.analytics.Zallavan
import zallavan.analytics.ZallavanMediaSession
import com.jwplayer.pub.api.events.CompleteEvent as PlayerCompleteEvent
import com.jwplayer.pub.api.events.ErrorEvent as PlayerErrorEvent
import com.jwplayer.pub.api.events.ExternalMetadataEvent as PlayerMetadataEvent
import com.jwplayer.pub.api.events.PauseEvent as PlayerPauseEvent
import com.jwplayer.pub.api.events.PlayEvent as PlayerPlayEvent
import com.jwplayer.pub.api.events.ReadyEvent as PlayerReadyEvent
import com.jaltevio.video.VideoIdlingResource
import javax.inject.Inject
import license.PlayerLicense
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import playerevents.DotmetricsPlayerAdapter
import playerevents.PlayerEventsListener
import app.resources2.BackPressHandler
import app.resources2.ColorLayerResources
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import theme.isDarkTheme as isNightMode
import app.ui.util.SystemBarHelper
import com.jwplayer.pub.api.JWPlayer as VideoPlayer
import app.ui.views.viewBinding

@AndroidEntryPoint
class JwPlayerFragment :
    Hilt_JwPlayerFragment(R.layout.fragment_jwplayer_video),
    ViewRenderer<JwPlayerStore2.JwPlayerState>,
    ViewEvents<PlayerEvent>,
    PlayerEventsListener {
    @Inject
    lateinit var analyticsTracker: DeviceConfig

    @Inject
    lateinit var videoIdlingResource: VideoIdlingResource

    /**
     * Assigned in onViewCreated from the navigation args, and read later by render and
     * sendMilestones.
     */
    private lateinit var videoInput: VideoInput
    /**
     * Null until onPlayerReady runs, so every use goes through a safe call.
     */
    private var player: VideoPlayer? = null
    private var mediaSession: ZallavanMediaSession? = null
    /**
     * Created with the player in onPlayerReady, and its listeners are unregistered in onDestroy.
     */
    private var keepScreenOnHandler: KeepScreenOnListener? = null

    /**
     * Holds the back-press callback that setupBackHandler binds to the activity and lifecycle.
     */
    private val subscriptions = BackPressHandler()
    private val binding by viewBinding(FragmentJwplayerVideoBinding::bind)

    private val viewModel by viewModels<JwPlayerViewModel>()
    private val args by navArgs<JwPlayerFragmentArgs>()
    /**
     * A publish subject does not replay, so events emitted before an observer subscribes through
     * events() are lost to it.
     */
    private val eventSubject: PublishSubject<PlayerEvent> = PublishSubject()

    /**
     * Dividing before multiplying in Double keeps fractions; for example 130 and 25 give (130 /
     * 100) * 25 = 32.5.
     */
    private fun calculateMilestone(videoDuration: Double, milestonePercentage: Int): Double {
        return (videoDuration / 100) * milestonePercentage
    }

    private fun popBack() {
        findNavController().navigateUp()
    }

    /**
     * The first back press only leaves fullscreen. Navigation happens when the player is not
     * fullscreen or not yet created.
     */
    private fun handleBack() {
        if (player?.isFullscreen() == true) {
            player?.setFullscreen(false, true)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun showPlayer() {
        binding.loadingView.hide()
        binding.playerView.visibility = View.VISIBLE
    }

    /**
     * The player arrives through the callback, scoped to the view lifecycle owner, and only then
     * is the config applied.
     */
    private fun loadPlayer(playerConfig: PlayerConfig) =
        binding.playerView.requestPlayer(requireActivity(), viewLifecycleOwner) {
            onPlayerReady(playerConfig, it)
        }

    /**
     * For a duration of 200 and 50 percent, the metadata gets 50 as its first argument and 100.0
     * for both remaining ones.
     */
    private fun createMilestoneMetadata(videoDuration: Int, milestonePercentage: Int) =
        calculateMilestone(videoDuration.toDouble(), milestonePercentage).let {
            ExternalMetadata(milestonePercentage, it, it)
        }

    /**
     * Registers cues at 25, 50, 75 and 95 percent of the content duration. Before onPlayerReady
     * the player is null and the list is dropped.
     */
    private fun sendMilestones() = with(videoInput.content.getDuration()) {
        listOf(
            createMilestoneMetadata(this, 25),
            createMilestoneMetadata(this, 50),
            createMilestoneMetadata(this, 75),
            createMilestoneMetadata(this, 95),
        ).let { player?.setExternalMetadata(it) }
    }

    /**
     * Increments the idling resource, which onPlay decrements, so tests waiting on it stay blocked
     * until playback starts.
     */
    private fun hidePlayer() {
        videoIdlingResource.increment()
        binding.loadingView.show()
        binding.playerView.visibility = View.INVISIBLE
    }

    override fun events(observer: Observer<PlayerEvent>): Disposable =
        eventSubject.subscribe(observer)

    override fun onPause(pauseEvent: PlayerPauseEvent?) {
        emit(PlayerEvent.OnVideoPaused)
    }

    override fun onReady(readyEvent: PlayerReadyEvent?) {
        showPlayer()
        emit(PlayerEvent.OnVideoReady)
    }

    fun emit(event: PlayerEvent) {
        eventSubject.onNext(event)
    }

    /**
     * A null event emits nothing; otherwise its error code is forwarded.
     */
    override fun onError(errorEvent: PlayerErrorEvent?) {
        errorEvent?.let {
            emit(PlayerEvent.OnVideoError(it.errorCode))
        }
    }

    /**
     * Receives the milestone metadata set by sendMilestones, among others. A null event or null
     * metadata emits nothing.
     */
    override fun onExternalMetadata(externalMetaDataEvent: PlayerMetadataEvent?) {
        externalMetaDataEvent?.metadata?.let {
            emit(PlayerEvent.OnVideoProgress(it.b()))
        }
    }

    override fun onPlay(playEvent: PlayerPlayEvent?) {
        emit(PlayerEvent.OnVideoPlay)
        videoIdlingResource.decrement()
    }

    /**
     * Switches the bars to the tertiary fill with light status bars turned off for the player
     * screen; onDestroy reverts both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(SystemBarHelper) {
            setSystemBarsColor(
                requireActivity(),
                ColorLayerResources.TertiaryLayer_Fill,
            )
            setLightStatusBars(
                requireActivity().window,
                false,
            )
        }
    }

    /**
     * Releases the helpers before super.onDestroy and nulls the session so it is not closed twice.
     * The bars return to the content fill, with light status bars only outside night mode.
     */
    override fun onDestroy() {
        keepScreenOnHandler?.unregisterListeners()
        mediaSession?.close()
        mediaSession = null
        with(SystemBarHelper) {
            setSystemBarsColor(
                requireActivity(),
                SystemBarHelper.SystemBarColor.ContentFill(requireActivity()).color,
            )
            setLightStatusBars(
                requireActivity().window,
                !requireActivity().isNightMode(),
            )
        }
        super.onDestroy()
    }

    /**
     * Emitted on every start, including returns from the background, so the store can re-evaluate
     * whether to show the loading view.
     */
    override fun onStart() {
        super.onStart()
        emit(PlayerEvent.SetLoadingState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds this view to the view model for the lifetime of the view, not the fragment.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())

        // The cast throws if the content argument is not a VideoContent.
        videoInput =
            VideoInput(
                articleUi = args.articleUi,
                topic = args.topic,
                content = args.content as VideoContent,
            )

        setupBackHandler(activity, lifecycle) { handleBack() }
    }

    override fun onComplete(completeEvent: PlayerCompleteEvent?) {
        emit(PlayerEvent.OnVideoCompleted)
    }

    fun setupBackHandler(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit,
    ) {
        subscriptions.bind(fragmentActivity, lifecycle, onBackPressed)
    }

    /**
     * The Loading state needs no rendering, because showing or hiding the loader is driven by
     * labels instead.
     */
    override fun render(model: JwPlayerStore2.JwPlayerState) {
        when (model) {
            is JwPlayerStore2.JwPlayerState.Initializing -> {
                PlayerLicense().register(requireActivity(), model.license)
                val contentUrl = getString(R.string.jw_content_template_url)
                emit(PlayerEvent.SetupPlayer(videoInput, contentUrl))
            }
            JwPlayerStore2.JwPlayerState.Loading -> Unit
        }
    }

    /**
     * Maps each store label to one view action, so every label the store publishes has a visible
     * effect here.
     */
    fun handleSideEffect(sideEffect: JwPlayerStore2.JwPlayerLabel) {
        when (sideEffect) {
            is JwPlayerStore2.JwPlayerLabel.PlayVideo -> this.loadPlayer(sideEffect.playerConfig)
            JwPlayerStore2.JwPlayerLabel.HideLoadingView -> this.showPlayer()
            JwPlayerStore2.JwPlayerLabel.ShowLoadingView -> this.hidePlayer()
            JwPlayerStore2.JwPlayerLabel.SetupMilestone -> this.sendMilestones()
            JwPlayerStore2.JwPlayerLabel.ClosePlayer -> this.popBack()
        }
    }

    /**
     * The config is applied before the player is stored. The media session gets an adapter built
     * from the player and this fragment, which implements PlayerEventsListener.
     */
    private fun onPlayerReady(
        playerConfig: PlayerConfig,
        player: VideoPlayer,
    ) {
        player.setup(playerConfig)
        this.player = player
        mediaSession = Zallavan.openMediaSession()
        mediaSession?.attachPlayer(DotmetricsPlayerAdapter(player, this@JwPlayerFragment))

        keepScreenOnHandler =
            KeepScreenOnListener(this.player, requireActivity().window)
    }

    companion object
}
