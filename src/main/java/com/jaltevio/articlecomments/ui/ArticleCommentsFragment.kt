/*
 * Hosts the article comments Compose screen in a fragment and turns the shared view model's
 * navigation events into actions. onCreateView builds the ComposeView and sets the keyboard resize
 * mode, onStart applies the brand system bar color, and onViewCreated starts collecting events
 * into sideEffect. Sign-in and subscription requests go to the host activity as flows, and most
 * other events go to the nav controller. The feedback event first refetches the comment by its
 * uuid and then sends it.
 */
package com.jaltevio.articlecomments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.comments.CommentModel
import articlecomments.compose.ArticleCommentsTopLevelScreen
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLink
import feedback.CommentsDataModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import navigation.navigateAndPopUpWithDefaults
import javax.inject.Provider as CommentsProvider
import com.jaltevio.articlecomments.ui.ArticleCommentsNavigationEvent as NavigationEvent
import app.ui.util.SystemBarHelper

@AndroidEntryPoint
class ArticleCommentsFragment : ArticleCommentsFragmentBase() {
    private val viewModel: ArticleCommentsSharedViewModel by viewModels()

    @Inject
    lateinit var commentsFeedbackHandler: CommentsProvider<CommentsDataModel>

    /**
     * Each event maps to exactly one action, and no action reports a result back to the view
     * model.
     */
    private fun sideEffect(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.RequestAuthentication -> openSignIn()
            is NavigationEvent.RequestDisplaynameUpdate -> showReportDialog()

            NavigationEvent.OpenHouseRules -> navigateToLogin()
            is NavigationEvent.SendFeedbackEmailForBlockedComment -> sendEmail(event.comment)
            is NavigationEvent.OpenTalreNo -> navigateToUserProfile(event.userUuid)
            NavigationEvent.RequestSubscription -> openSubscriptionPage()
        }
    }

    private fun navigateToUserProfile(userUuid: String) {
        findNavController().navigate(
            TalreNoDirections.toTalreNo(userUuid),
        )
    }

    /**
     * With the as? cast, nothing happens if the host activity does not implement FlowListener.
     */
    private fun openSignIn() {
        (activity as? FlowListener)?.onFlow(
            NavigationFlow.AuthFlow(SsoEventOrigin.Comments),
        )
    }

    private fun navigateToLogin() {
        findNavController().navigate(TalreNoDirections.toHouseRules())
    }

    private fun openSubscriptionPage() {
        (activity as? FlowListener)?.onFlow(NavigationFlow.SubscriptionFlow(SubscriptionTrigger.AD_FREE))
    }

    private fun showReportDialog() {
        findNavController().navigateAndPopUpWithDefaults(DeepLink.Username())
    }

    private fun sendEmail(comment: CommentModel) {
        // This runs on the fragment's lifecycle rather than the view's, so the fetch can outlive
        // the view and is cancelled only when the fragment is destroyed.
        lifecycle.coroutineScope.launch {
            val fetchedComment = viewModel.fetchCommentsByUuid(comment.uuid)
            // When the fetch returns null, no feedback is sent and this code shows nothing to the
            // user.
            fetchedComment?.let {
                // The provider is resolved only when feedback is actually sent, not at injection
                // time.
                commentsFeedbackHandler.get().sendFeedback(it)
            }
        }
    }

    /**
     * Applies the brand fill color to the system bars; the soft input mode itself is set in
     * onCreateView.
     */
    private fun setSoftInputModeForComments() {
        SystemBarHelper.applySystemBarColor(
            requireActivity(),
            SystemBarHelper
                .SystemBarColor.BrandFill(requireActivity()),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            ComposeView(requireContext()).apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, so
                // each new view gets a fresh composition.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    ArticleCommentsTopLevelScreen(
                        onBack = {
                            Navigation.findNavController(this@apply).popBackStack()
                        },
                    )
                }
                // Makes the window resize when the keyboard opens, so the comment input stays
                // visible; this runs each time a view is created.
                activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, the color is applied again each time the fragment
        // becomes visible.
        setSoftInputModeForComments()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects on the fragment's own lifecycle while it is at least STARTED
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are not collected while the fragment is stopped, so whether they are kept
                // until collection resumes depends on how the view model's flow buffers them.
                viewModel.navigationEvents.collect(::sideEffect)
            }
        }
    }
}
