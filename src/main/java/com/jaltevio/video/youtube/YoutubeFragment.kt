/*
 * Hosts an embedded YouTube player and acts as an MVIKotlin view. Player callbacks become
 * ViewEvents that are pushed through a subject and exposed by events, and render switches between
 * the loading placeholder and the player. onViewCreated wires the player into the fragment
 * lifecycle and an analytics media session. onDestroyView undoes that wiring and restores the
 * system bars. An idling resource is incremented in onCreate and decremented when the player is
 * shown.
 */
package com.jaltevio.video.youtube

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.video.R
import com.jaltevio.video.VideoIdlingResource
import video.YouTubeViewBinding as FragmentYoutubeVideoBinding
import design.R as DesignR
import zallavan.analytics.Zallavan
import zallavan.analytics.ZallavanMediaSession
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import mediaplayer.PlayerData
import mediaplayer.YoutubeMediaPlayer
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SystemBarHelper
import app.ui.util.SystemBarHelper.SystemBarColor
import theme.isDarkTheme
import app.ui.views.setGone
import app.ui.views.setVisible
import app.ui.views.viewBinding

class YoutubeFragment :
    BaseFragment(R.layout.fragment_youtube_video),
    ViewRenderer<YoutubeStore.State>,
    ViewEvents<ViewEvent> {

    private val args: YoutubeFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentYoutubeVideoBinding::bind)

    private val viewModel: YoutubeViewModel by viewModels()

    private val eventSubject: PublishSubject<ViewEvent> = PublishSubject()
    /**
     * The cast assumes the navigation argument is VideoContent and throws otherwise; this is first
     * read in onViewCreated.
     */
    private val playerData by lazy {
        val content = args.content as VideoContent
        PlayerData(content.videoId, content.getSubType(), content.getDuration())
    }
    private var mediaSession: ZallavanMediaSession? = null
    /**
     * This must be assigned before onCreate runs, because onCreate increments it and an unset
     * lateinit throws.
     */
    lateinit var videoIdlingResource: VideoIdlingResource

    private fun setStatusBarStyle() {
        val color = DesignR.color.TertiaryLayer_Fill
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarColor.Custom(color, isLightAppearance = false),
        )
    }

    private val playbackListener = object : YoutubePlaybackListener() {
        // The base listener calls onLoading when playback ends, which is why this dispatches
        // Completed.
        override fun onLoading() {
            dispatchEvent(ViewEvent.Completed)
        }

        override fun onError(errorCode: String) {
            dispatchEvent(ViewEvent.Error(errorCode))
        }

        override fun onYoutubePlayerReady(youTubePlayer: YouTubePlayer) {
            dispatchEvent(ViewEvent.PlayerReady)
            dispatchEvent(ViewEvent.Initiated)
        }

        override fun onVideoDuration(videoDuration: Int) {
            dispatchEvent(ViewEvent.StartPlaying(videoDuration))
        }

        override fun onPercentReached(percent: Int) {
            dispatchEvent(ViewEvent.PercentPlayed(percent))
        }
    }

    /**
     * Swaps the inline player for the fullscreen view supplied by the library; exiting clears the
     * container so the old fullscreen view is not kept attached.
     */
    private val fullscreenListener = object : FullscreenListener {
        override fun onExitFullscreen() {
            binding.youtubeWebView.visibility = View.VISIBLE
            binding.fullScreenViewContainer.visibility = View.GONE
            binding.fullScreenViewContainer.removeAllViews()
        }

        override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
            binding.youtubeWebView.visibility = View.GONE
            binding.fullScreenViewContainer.visibility = View.VISIBLE
            binding.fullScreenViewContainer.addView(fullscreenView)
        }
    }

    fun dispatchEvent(event: ViewEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Moving from Loading to YoutubePlayerReady also decrements the idling resource count raised
     * in onCreate.
     */
    override fun render(model: YoutubeStore.State) {
        when (model) {
            YoutubeStore.State.Loading -> {
                binding.loadingView.show()
                binding.youtubeWebView.setGone()
                binding.fullScreenViewContainer.setGone()
            }

            YoutubeStore.State.YoutubePlayerReady -> {
                binding.loadingView.hide()
                binding.youtubeWebView.setVisible()
                videoIdlingResource.decrement()
            }
        }
    }

    /**
     * Every observer subscribes to the same subject, so each dispatched event reaches all current
     * subscribers; events sent before a subscription are not replayed.
     */
    override fun events(observer: Observer<ViewEvent>): Disposable = eventSubject.subscribe(observer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        videoIdlingResource.increment()
    }

    /**
     * Restores the regular bar colour and a status bar appearance matching the theme, detaches the
     * player from the lifecycle and removes its listeners while the binding still exists, then
     * closes the media session.
     */
    override fun onDestroyView() {
        SystemBarHelper.setSystemBarsColor(
            requireActivity(),
            SystemBarColor.ContentFill(requireActivity()).color,
        )
        SystemBarHelper.setLightStatusBars(requireActivity().window, !requireActivity().isDarkTheme())

        binding.youtubeWebView.let {
            lifecycle.removeObserver(it)
            it.removeYouTubePlayerListener(playbackListener)
            it.removeFullscreenListener(fullscreenListener)
        }

        mediaSession?.close()
        mediaSession = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Automatic initialization is disabled; the playback listener is handed to
        // YoutubeMediaPlayer only when openMediaSession returns a session.
        binding.youtubeWebView.let {
            it.enableAutomaticInitialization = false
            it.addFullscreenListener(fullscreenListener)

            mediaSession = Zallavan.openMediaSession().also { mediaSession ->
                if (mediaSession != null) {
                    mediaSession.attachPlayer(YoutubeMediaPlayer(playerData, it, playbackListener))
                }
            }

            lifecycle.addObserver(it)
        }

        // The view model receives this fragment as its view, together with the view lifecycle
        // converted to an Essenty lifecycle.
        viewLifecycleOwner.let { viewLifecycleOwner ->
            viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        }
    }
}
