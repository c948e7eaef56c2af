/*
 * Renders the splash initialization screen from InitializationStore states and forwards user
 * actions as ViewEvents. onViewCreated connects the view model to this renderer, colors the system
 * bar, and routes retry and back presses into eventSubject, which subscribers read through
 * events(). Loading and Error states drive InitializationErrorView. Success hides that view and
 * picks one destination: the sponsorship screen, an animated logo followed by the onboarding
 * welcome view, or MainActivity through SplashActivity. Labels passed to handleSideEffect either
 * finish the activity or open onboarding.
 */
package com.jaltevio.main.ui.splash.initialization

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.main.res.IntegerIds
import app.main.res.LayoutIds
import app.resources2.BackPressHandler
import app.resources2.ColorLayerResources
import app.ui.util.SystemBarHelper
import app.ui.views.isActivityUnavailable
import app.ui.views.viewBinding
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import app.viewbinding2.SplashOverlayBinding
import com.jaltevio.main.ui.splash.SplashActivity
import com.jaltevio.main.ui.splash.onboarding.OnboardingWelcomeView
import logging.Logger
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import onboarding.OnboardingData
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject

class InitializationFragment : HiltInitializationFragment(LayoutIds.fragment_initialization),
                               ViewRenderer<InitializationStore.State>, ViewEvents<ViewEvent> {
    private val backPressHandler = BackPressHandler()
    private val binding by viewBinding(SplashOverlayBinding::bind)
    private val viewModel: InitializationViewModel by viewModels()
    /**
     * A PublishSubject does not replay events, so events sent before anyone subscribes are lost.
     */
    private val eventSubject = PublishSubject<ViewEvent>()

    private fun navigateToNextDestination() {
        findNavController().navigate(InitializationDirections.toOnboarding())
    }

    private fun navigateToAdScreen() {
        findNavController().navigate(InitializationDirections.toSponsorship())
    }

    /**
     * The cast assumes the host is SplashActivity; any other host throws ClassCastException.
     */
    private fun goToMainActivity() {
        (requireActivity() as SplashActivity).openMainActivity()
    }

    /**
     * The text fields are filled before show(), and a tap on the welcome view navigates to
     * onboarding.
     */
    private fun bindOnboarding(onboarding: OnboardingData) = with(binding) {
        welcomeView.apply {
            appName = onboarding.appName
            introText = onboarding.introText
            setOnClickListener(object : OnboardingWelcomeView.ClickListener {
                override fun onClick() {
                    navigateToNextDestination()
                }
            })
            show()
        }
    }

    private fun showContent(
        onboarding: OnboardingData,
        displayAdScreen: Boolean
    ) = with(binding) {
        errorView.showErrorType(InitializationErrorView.ERROR_NONE)
        // The branches are checked in order, so the ad screen wins. If displayAdScreen and
        // shouldDisplayOnboarding are both true, only the sponsorship screen opens.
        when {
            displayAdScreen -> navigateToAdScreen()
            onboarding.shouldDisplayOnboarding -> animateLogo(onboarding)
            else -> goToMainActivity()
        }
    }

    private fun animateLogo(onboarding: OnboardingData) {
        with(binding) {
            // Target Y is animationY plus half the height plus height divided by the resource
            // coefficient. For example, animationY 100, height 400 and coefficient 4 give 100 +
            // 200 + 100 = 400.
            val position = welcomeView.animationY +
                    welcomeView.animationHeight / 2 +
                    welcomeView.animationHeight / resources.getInteger(IntegerIds.onboarding_logo_position_coefficient)

            // Logo width is 22% of the animation height in landscape and 30% of its width
            // otherwise; a width of 1000 gives 300.
            val scale = if (onboarding.isLandscape) {
                welcomeView.animationHeight * 0.22
            } else {
                welcomeView.animationWidth * 0.3
            }

            logo.animate()
                .y(position.toFloat())
                .setUpdateListener {
                    // Width is not interpolated: each frame sets the same final width, so it jumps
                    // on the first update while y animates.
                    logo.layoutParams = logo.layoutParams.apply {
                        width = scale.toInt()
                    }
                }
                .setDuration(500L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { bindOnboarding(onboarding) }
                .start()
        }
    }

    private fun setupOrientation() {
        // apply the splash status bar color
        requireActivity().also { activity ->
            val color = ColorLayerResources.IconLayer_Fill
            // The light appearance depends on whether BrandLayer_Foreground is black, even though
            // the bar itself is painted IconLayer_Fill.
            val isColorDark = SystemBarHelper.isBlackColor(
                requireActivity(),
                ColorLayerResources.BrandLayer_Foreground
            )
            SystemBarHelper.applySystemBarColor(
                activity,
                systemBarColor = SystemBarHelper.SystemBarColor.Custom(
                    color = color,
                    isLightAppearance = isColorDark
                )
            )
        }
    }

    /**
     * Delivers the event synchronously to the current subscribers.
     */
    fun sendEvent(event: ViewEvent) = eventSubject.onNext(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment as both renderer and event source, tied to the view lifecycle
        // rather than the fragment's.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
        setupOrientation()
        binding.errorView.setOnRefreshListener(object :
                                                   InitializationErrorView.OnRefreshListener {
            override fun onRefresh() {
                sendEvent(ViewEvent.Refresh)
            }
        })
        // Back presses are reported as ViewEvent.OnBackPressed through a handler bound to the
        // fragment's lifecycle.
        setupBackPressHandler(activity, lifecycle) {
            sendEvent(ViewEvent.OnBackPressed)
        }
    }

    override fun events(observer: Observer<ViewEvent>) =
        eventSubject.subscribe(observer)


    fun setupBackPressHandler(
        activity: FragmentActivity?, lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) {
        backPressHandler.bind(activity, lifecycle, onBackPressed)
    }

    override fun render(model: InitializationStore.State) {
        // requireActivity throws if the fragment is detached; otherwise, states arriving while the
        // activity is finishing or destroyed are ignored.
        if (requireActivity().isActivityUnavailable()) {
            Logger.d("Activity is null, finishing or being destroyed, so stop now.")
            return
        }
        when (model) {
            InitializationStore.State.Loading -> binding.errorView.showErrorType(
                InitializationErrorView.ERROR_LOADING_CONFIG
            )

            is InitializationStore.State.Success -> showContent(
                onboarding = model.onboardingData,
                displayAdScreen = model.shouldDisplaySponsorshipAd
            )

            is InitializationStore.State.Error -> {
                // The error is logged, then the config error with its retry button is shown.
                Logger.e(exception = model.error)
                binding.errorView.showErrorType(InitializationErrorView.ERROR_CONFIG_UNAVAILABLE)
            }
        }
    }

    fun handleSideEffect(sideEffect: InitializationStore.Label) {
        when (sideEffect) {
            // CloseApplication finishes the hosting activity; StartOnboardingCarousel uses the
            // same navigation as a tap on the welcome view.
            InitializationStore.Label.CloseApplication -> requireActivity().finish()
            InitializationStore.Label.StartOnboardingCarousel -> navigateToNextDestination()
        }
    }
}
