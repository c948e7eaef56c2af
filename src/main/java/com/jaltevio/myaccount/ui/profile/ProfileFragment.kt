/*
 * Shows the signed-in user's profile (name, e-mail, password reset row, linked accounts and
 * avatar) and turns taps and account-deletion results into DeleteAccountEvent values. In
 * onViewCreated it hands itself and the view lifecycle to the view model. Models then come back
 * through render, and ProfileContract.State.Show fills the rows. Taps and the deletion callback
 * registered in onCreate go out through eventSubject to whoever subscribed via events(). One-off
 * labels arrive through handleSideEffect. Every method that touches binding needs the view to
 * exist.
 */
package com.jaltevio.myaccount.ui.profile

import app.account.DeleteAccountObserver
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import auth.AuthErrorCode
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import auth.callbacks.UserInfoCallback
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.elevation.ElevationOverlayProvider
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import com.jaltevio.domain.model.auth.UserInfo
import app.binding2.FragmentProfileBinding
import app.navigation2.NavigationFlow
import app.navigation2.FlowListener
import flows.safeNavigate
import app.resources2.BackPressHandler
import app.resources2.ColorLayerResources
import app.resources2.Drawables
import deeplink.DeepLink
import logging.Logger
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import app.res.DimenIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.github.michaelbull.result.get
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.ui.util.SystemBarHelper
import app.ui.util.ViewUtils
import app.ui.views.viewBinding

/**
 * Renders untyped models but accepts only ProfileContract.State, because render casts; it emits
 * DeleteAccountEvent values.
 */
class ProfileFragment :
    HiltProfileFragment(LayoutIds.fragment_profile),
    ViewRenderer<Any>,
    ViewEvents<DeleteAccountEvent> {

    private val binding by viewBinding(FragmentProfileBinding::bind)

    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * A publish subject replays nothing, so events posted before any observer subscribes through
     * events() are lost.
     */
    private val eventSubject = PublishSubject<DeleteAccountEvent>()

    /**
     * Attached once in onCreate through observeAuthResult; it delivers deletion results to the
     * callback given there.
     */
    private val deleteAccountObserver = DeleteAccountObserver()
    private val backPressHandler = BackPressHandler()

    /**
     * Each subscriber gets its own Disposable, and disposing it stops delivery to that observer
     * only.
     */
    override fun events(eventObserver: Observer<DeleteAccountEvent>): Disposable {
        return eventSubject.subscribe(eventObserver)
    }

    /**
     * Replaces only the username row with fixed error text; the e-mail and password rows keep
     * whatever they showed.
     */
    private fun showAuthError(authExceptionType: AuthErrorCode) {
        Logger.d("onError: $authExceptionType")
        binding.profileContentBinding.usernameEntry.showTextEntry(
            "Could not load user info.",
            "Unexpected error",
        )
    }

    /**
     * Throws ClassCastException unless the content root sits in a CoordinatorLayout; true only
     * when both margins are strictly positive, so start 16 and end 0 gives false.
     */
    private fun hasStartAndEndMargins(): Boolean {
        val params =
            binding.profileContentBinding.root.layoutParams as CoordinatorLayout.LayoutParams
        return params.marginStart > 0 && params.marginEnd > 0
    }

    private fun navigateBackWithDeletedResult() {
        val navController = NavHostFragment.findNavController(this)
        // Reports the deletion to the previous screen before leaving.
        navController.previousBackStackEntry?.savedStateHandle
            ?.set("account_deleted", true)
        // Popped after the flag is written so the previous entry already holds it when it resumes;
        // with no previous entry the flag is skipped but the pop still runs.
        navController.popBackStack()
    }

    /**
     * Null and "" both take the default-avatar branch.
     */
    private fun loadAvatar(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            Glide
                .with(requireContext())
                .load(imageUrl)
                .override(-1)
                .centerCrop()
                .into(binding.avatarImage)
        } else {
            // Fall back to the default avatar by replacing the Glide ImageView in the CollapsingToolbarLayout.
            val avatarView = createDefaultAvatarView()
            avatarView.setImageResource(Drawables.ic_profile_default_avatar)
            // The tag records which drawable is shown, as its resource id in decimal text.
            avatarView.tag = Drawables.ic_profile_default_avatar.toString()

            val params = createAvatarLayoutParams()
            replaceAvatarView(avatarView, params)
        }
    }

    /**
     * The password row shows a fixed label rather than any stored value, and the avatar is loaded
     * last.
     */
    private fun bindUserInfo(userInfo: UserInfo) {
        binding.profileContentBinding.usernameEntry.showIconAndDescription(
            resId = DrawableIds.ic_profile_field_account,
            fieldValue = userInfo.nickName,
            fieldDescription = "User Name",
        )
        binding.profileContentBinding.emailEntry.showIconAndDescription(
            resId = DrawableIds.ic_profile_field_mail,
            fieldValue = userInfo.email,
            fieldDescription = "E-Mail",
        )
        binding.profileContentBinding.passwordEntry.showIconEntry(
            resId = DrawableIds.ic_profile_field_password,
            fieldValue = "Password",
        )

        binding.accountsView.setAccounts(userInfo.providers)

        loadAvatar(userInfo.imageUrl)
    }

    private fun createDefaultAvatarView(): ImageView {
        // A new view with the same fixed id is built on each call.
        return AppCompatImageView(requireActivity()).apply {
            id = ViewIds.trinity_mirror_profile_default_avatar
            fitsSystemWindows = true
        }
    }

    /**
     * A square of the dimension's pixel size, centred in the collapsing toolbar.
     */
    private fun createAvatarLayoutParams(): CollapsingToolbarLayout.LayoutParams {
        val size = resources.getDimensionPixelSize(DimenIds.trinity_mirror_profile_default_avatar_size)
        return CollapsingToolbarLayout.LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
    }

    private fun replaceAvatarView(
        defaultAvatar: ImageView,
        layoutParams: CollapsingToolbarLayout.LayoutParams,
    ) {
        binding.collapsingToolbar.removeView(binding.avatarImage)
        // Index 0 makes the new avatar the first child, so later children draw over it.
        binding.collapsingToolbar.addView(defaultAvatar, 0, layoutParams)
    }

    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
        binding.profileContentBinding.passwordEntry.setOnResetClickListener { onResetClicked() }
        binding.profileContentBinding.deleteProfileButton.setOnClickListener { onNavigateClicked() }
    }

    /**
     * Only posts Dismissed; leaving the screen is up to the event subscriber, unlike the toolbar
     * icon's handler, which pops directly.
     */
    private fun onBackClicked() {
        postEvent(DeleteAccountEvent.Dismissed)
    }

    /**
     * Throws ClassCastException if the hosting activity does not implement FlowListener; the
     * forgot-password flow gets the e-mail currently shown in the e-mail row.
     */
    private fun onResetClicked() {
        (requireActivity() as FlowListener).onFlow(
            NavigationFlow.AuthFlow(
                ssoEventOrigin = SsoEventOrigin.MyAccount(Trigger.Screen),
                authEntry = AuthEntry.ForgotPassword(binding.profileContentBinding.emailEntry.getValue().toString()),
            ),
        )
    }

    private fun onNavigateClicked() {
        NavHostFragment.findNavController(this).safeNavigate(DeepLink.DeleteAccount())
    }

    /**
     * Sets the activity's system bars to transparent; it touches no back-press handling.
     */
    private fun setupBackHandler() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper.SystemBarColor.Transparent(requireActivity()),
        )
    }

    private fun applyElevatedBackground() {
        // A content card without both side margins keeps its background and elevation untouched.
        if (!hasStartAndEndMargins()) return

        // At night the elevation is expressed only as an overlay colour blended onto the theme
        // surface, with no shadow elevation set; by day a fill colour plus a real elevation is
        // used.
        if (ViewUtils.isNightMode(requireContext())) {
            // For example, 8 dp at density 2.0 gives 16 px.
            val elevation = dpToPx(DEFAULT_ELEVATION.toFloat())
            val color = ElevationOverlayProvider(requireContext())
                .compositeOverlayWithThemeSurfaceColorIfNeeded(elevation)
            binding.profileContentBinding.root.setBackgroundColor(color)
        } else {
            binding.profileContentBinding.root.setBackgroundColor(
                ContextCompat.getColor(requireContext(), ColorLayerResources.ContentLayer_Fill),
            )

            binding.profileContentBinding.root.elevation = dpToPx(DEFAULT_ELEVATION.toFloat())
        }
    }

    /**
     * No title view and an empty title; the back icon pops the navigation stack directly.
     */
    private fun setupToolbar() {
        bindToolbar(
            fragmentActivity = getActivity(),
            lifecycle = lifecycle,
            titleView = null,
            toolbarTitle = "",
            iconView = binding.backArrowImage,
            onBackPressed = { NavHostFragment.findNavController(this).popBackStack() },
        )
    }

    /**
     * Called from onViewCreated after the view model is hooked up, so it runs once per view
     * creation.
     */
    private fun setupViews() {
        setupBackHandler()
        setupToolbar()
        applyElevatedBackground()
        setupClickListeners()
    }

    /**
     * Scales by display density; 8 dp at density 3.0 gives 24 px.
     */
    private fun dpToPx(dp: Float): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    /**
     * Delivers the event to the current subscribers only; with none it is dropped.
     */
    fun postEvent(event: DeleteAccountEvent) {
        eventSubject.onNext(event)
    }

    fun observeAuthResult(
        fragment: Fragment?,
        lifecycle: Lifecycle,
        callback: UserInfoCallback,
    ) {
        deleteAccountObserver.attach(fragment, lifecycle, callback)
    }

    /**
     * Forwards unchanged to backPressHandler, which is scoped to the given lifecycle.
     */
    fun bindToolbar(
        fragmentActivity: FragmentActivity?,
        lifecycle: Lifecycle,
        titleView: TextView?,
        toolbarTitle: String,
        iconView: AppCompatImageView?,
        onBackPressed: () -> Unit,
    ) {
        backPressHandler.bindToolbar(
            fragmentActivity = fragmentActivity,
            lifecycle = lifecycle,
            title = titleView,
            toolbarTitle = toolbarTitle,
            icon = iconView,
            onBackPressed = onBackPressed,
        )
    }

    /**
     * The when is exhaustive over the sealed state: Idle draws nothing and Show binds the user
     * info.
     */
    fun renderState(model: ProfileContract.State) = when (model) {
        ProfileContract.State.Idle -> {}
        ProfileContract.State.Loading -> navigateBackWithDeletedResult()
        is ProfileContract.State.Show -> bindUserInfo(model.userInfo)
    }

    /**
     * Any model that is not a ProfileContract.State throws ClassCastException.
     */
    override fun render(model: Any) {
        renderState(model as ProfileContract.State)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // result.get() yields null for an error, so nothing is posted; Ok(false) or a null
        // userInfo also posts nothing, and only Ok(true) with a user posts AccountDeleted.
        observeAuthResult(this, lifecycle) { userInfo, result ->
            result.get()?.let { deleted ->
                if (deleted && userInfo != null) postEvent(DeleteAccountEvent.AccountDeleted(userInfo))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Lets the window paint the system bar backgrounds itself, which Android requires before
        // colours set on those bars can show.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        return super.onCreateView(layoutInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle, not the fragment's, bounds the view model's link to this renderer.
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())

        setupViews()
    }

    /**
     * An error label rewrites the username row, SendEmail launches the supplied intent, and
     * NoLabel pops the navigation stack.
     */
    fun handleSideEffect(sideEffect: ProfileContract.Label) {
        when (sideEffect) {
            is ProfileContract.Label.DisplayUserFetchingError -> showAuthError(sideEffect.authExceptionType)
            is ProfileContract.Label.SendEmail -> startActivity(sideEffect.emailIntent)
            ProfileContract.Label.NoLabel -> NavHostFragment.findNavController(this).popBackStack()
        }
    }

    companion object {
        /**
         * In dp; dpToPx converts it to pixels before use.
         */
        const val DEFAULT_ELEVATION = 8
    }
}
