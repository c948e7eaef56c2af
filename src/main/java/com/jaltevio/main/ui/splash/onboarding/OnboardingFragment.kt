/*
 * Shows the onboarding carousel and turns taps, back presses and the auth result into
 * ArticleDetailEvent values, which a PublishSubject hands to whoever subscribes through events().
 * onViewCreated binds the fragment to the view model for the view's lifecycle. Store output comes
 * back as render() calls, which forward to the empty renderState, and as labels that
 * handleSideEffect maps to the auth screen or the main activity. The pages depend on feature
 * flags, and a main-thread Handler moves the pager on five seconds after each page selection,
 * wrapping to the first page.
 */
package com.jaltevio.main.ui.splash.onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.config.UserFeature
import app.main.res.LayoutIds
import app.main.res.RawIds
import app.main.res.StringIds
import app.repository.AppConfig
import app.resources2.BackPressHandler
import app.ui.util.SystemBarHelper
import app.ui.views.FragmentViewBindings
import brand.outlines.OutlineCatalog
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import app.viewbinding2.OnboardingValuesBinding
import com.jaltevio.main.ui.splash.SplashActivity
import javax.inject.Inject
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import onboarding.OnboardingItem
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import viewevents.ViewEventsRegistry

class OnboardingFragment :
    HiltOnboardingFragment(LayoutIds.fragment_onboarding),
    ViewRenderer<OnboardingStore.OnboardingState>,
    ViewEvents<ArticleDetailEvent> {
    
    private val binding: OnboardingValuesBinding by FragmentViewBindings.bind(this, OnboardingValuesBinding::bind)
    
    @Inject
    lateinit var configRepository: AppConfig
    
    private val lifecycleHelper = BackPressHandler()
    /**
     * The same Runnable instance is reused so that removeCallbacks can cancel the previously
     * posted advance before a new one is posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val advanceRunnable = Runnable { advanceCarouselPage() }
    private val viewModel : OnboardingViewModel by viewModels()
    /**
     * A hot subject: events dispatched while nothing is subscribed are not kept for later
     * subscribers.
     */
    private val events: PublishSubject<ArticleDetailEvent> = PublishSubject()
    
    init{
        ViewEventsRegistry.attach(this)
    }
    
    /**
     * Buttons, back press and the auth result all send their events through here.
     */
    fun dispatch(event: ArticleDetailEvent) {
        events.onNext(event)
    }
    
    override fun events(observer: Observer<ArticleDetailEvent>): Disposable = events.subscribe(observer)
    
    fun registerBackHandler(activity : FragmentActivity?, lifecycle : Lifecycle, callback: () -> Unit){
        lifecycleHelper.bind(activity, lifecycle, callback)
    }
    
    open fun renderState(model : OnboardingStore.OnboardingState){}
    
    fun handleSideEffect(sideEffect:OnboardingStore.OnboardingLabel) {
        when(sideEffect){
            OnboardingStore.OnboardingLabel.OpenLoginDialog -> navigateToLogin()
            OnboardingStore.OnboardingLabel.StartMainFlow -> proceedFromSplash()
        }
    }
    
    override fun render(model : OnboardingStore.OnboardingState){
        renderState(model)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate, so there is one listener per fragment instance whatever
        // happens to the view. Any result under this key becomes OnAuthFinished, and its bundle is
        // ignored.
        setFragmentResultListener("authFragmentDetachedRequestKey"){
            _,_ ->
            dispatch(ArticleDetailEvent.OnAuthFinished)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending auto-advance of the carousel.
        handler.removeMessages(0)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // It is bound to the view's lifecycle rather than the fragment's, so the connection
        // follows this view.
        viewModel.bindTo(this, viewLifecycleOwner.essentyLifecycle())
        setupSystemBar()
        setupViewPager()
        registerBackHandler(activity, lifecycle){
            dispatch(ArticleDetailEvent.FinishOnboarding)
        }
        setupClickListeners()
    }
    
    /**
     * Builds the pages in a fixed order: account linking if SHARE_SUBSCRIPTION_APP is on,
     * personalise feed always, then saving stories and commenting if their flags are on, so there
     * are one to four items. For example, with only COMMENTING on it returns [personalise,
     * comment]. The strings come from resources, so the fragment must be attached.
     */
    private fun buildOnboardingItems(): List<OnboardingItem> {
        val items = mutableListOf<OnboardingItem>()
        
        if (configRepository.isFeatureEnabled(UserFeature.SHARE_SUBSCRIPTION_APP)) {
            items.add(
                OnboardingItem(
                    title = resources.getString(StringIds.onboarding_item_link_accounts_title),
                    lottieRes = RawIds.subs_link_lottie_animation,
                    keypaths = OutlineCatalog().deviceOutlines(),
                    description = resources.getString(StringIds.onboarding_item_link_accounts_description)
                )
            )
        }

        items.add(
            OnboardingItem(
                title = resources.getString(StringIds.onboarding_item_personalise_feed_title),
                lottieRes = RawIds.personalise_lottie_animation,
                keypaths = OutlineCatalog().addOutlines(),
                description = resources.getString(StringIds.onboarding_item_personalise_feed_description)
            )
        )

        if (configRepository.isFeatureEnabled(UserFeature.SAVE_ARTICLES)) {
            items.add(
                OnboardingItem(
                    title = resources.getString(StringIds.onboarding_item_save_stories_title),
                    lottieRes = RawIds.save_article_lottie_animation,
                    keypaths = OutlineCatalog().bookmarkOutlines(),
                    description = resources.getString(StringIds.onboarding_item_save_stories_description)
                )
            )
        }

        if (configRepository.isFeatureEnabled(UserFeature.COMMENTING)) {
            items.add(
                OnboardingItem(
                    title = resources.getString(StringIds.onboarding_item_comment_title),
                    lottieRes = RawIds.commenting_lottie_animation,
                    keypaths = OutlineCatalog().commentOutlines(),
                    description = resources.getString(StringIds.onboarding_item_comment_description)
                )
            )
        }

        return items
    }
    
    private fun navigateToLogin(){
        findNavController().navigate(
            OnboardingDirections.actionToAuth(SsoEventOrigin.Onboarding, AuthEntry.Default)
        )
    }
    
    private fun setupViewPager() {
        val viewPager: ViewPager2 = binding.vpValues
    
        // advanceCarouselPage works out the page count by calling buildOnboardingItems again, not
        // from this adapter.
        viewPager.adapter = OnboardingAdapter(buildOnboardingItems())
    
        // With clipping turned off, page content can draw into the pager's padding.
        viewPager.clipChildren = false
        viewPager.clipToPadding = false
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection, whether from a swipe or from advanceCarouselPage, cancels the
                // pending advance and schedules a new one. A page therefore stays five seconds
                // after it was last selected, and the cycle keeps itself going.
                handler.removeCallbacks(advanceRunnable)
                handler.postDelayed(advanceRunnable, AUTO_ADVANCE_DELAY_MS)
            }
            
        })
        
        binding.dotsIndicator.attachTo(binding.vpValues)
        
    }
    
    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            dispatch(ArticleDetailEvent.FinishOnboarding)
        }
        binding.signInButton.setOnClickListener {
            dispatch(ArticleDetailEvent.SignInClicked)
        }
    }
    
    private fun setupSystemBar(){
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.AttentionFill(requireActivity()),
        )
    }
    
    /**
     * The host activity must be a SplashActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private fun proceedFromSplash() {
        (requireActivity() as SplashActivity).openMainActivity()
    }
    
    // Moves to the next page, wrapping around to the first after the last one.
    private fun advanceCarouselPage() {
        // With all three flags on there are four items and lastIndex is 3, so page 2 goes to 3 and
        // page 3 wraps to 0. With a single item, next is always 0.
        val lastIndex = buildOnboardingItems().lastIndex
        
        val next = if (binding.vpValues.currentItem < lastIndex)
            binding.vpValues.currentItem + 1
        else
            0
        
        // Setting a different page fires onPageSelected, which reschedules this runnable. If next
        // equals the current page, as with a single item, ViewPager2 reports no new selection and
        // nothing is rescheduled.
        binding.vpValues.currentItem = next
    }
    
    private companion object {
        /**
         * Time in milliseconds that a page stays selected before advanceCarouselPage runs.
         */
        const val AUTO_ADVANCE_DELAY_MS = 5_000L
    }
    
}
