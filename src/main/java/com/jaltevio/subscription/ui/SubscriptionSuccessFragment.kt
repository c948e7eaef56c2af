/*
 * Shows the screen after a purchase: a description and action button chosen by whether the user is
 * signed in, the subscription's entitlements, and confetti over the layout. Closing pops the whole
 * subscription flow off the back stack. For a signed-out user, the action button also starts the
 * sign-in flow through the activity.
 */
package com.jaltevio.subscription.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.navigation2.NavigationIds
import app.resources2.ConfettiConfigProvider
import app.subscription.SubscriptionLayoutIds
import app.subscription.SubscriptionStringIds
import app.ui.views.fragmentViewBinding
import auth2.SessionManager2
import binding.SubscriptionEntitlementsBinding
import com.jaltevio.domain.model.auth.SsoEventOrigin
import nl.dionsegijn.konfetti.xml.KonfettiView
import config.FlavorConfig

/** Thanks the user for subscribing, lists what the subscription gives, and asks a signed-out user to sign in. */
class SubscriptionSuccessFragment : Hilt_SubscriptionSuccessFragment(SubscriptionLayoutIds.fragment_subscription_success) {

    lateinit var flavorConfig: FlavorConfig

    lateinit var loginRepository: SessionManager2

    lateinit var animationProvider: ConfettiConfigProvider

    private val binding by fragmentViewBinding(SubscriptionEntitlementsBinding::bind)
    private val entitlementsViewModel by viewModels<SubscriptionEntitlementsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sign-in state is read once here for the texts, and read again by the button handler on
        // each click. A sign-in in between therefore changes what the button does but not its
        // label.
        val loggedIn = loginRepository.isLoggedIn
        binding.lblDescription.setText(
            if (loggedIn) SubscriptionStringIds.subscription_success_description_logged_no_share_app
            else SubscriptionStringIds.subscription_success_description_not_logged,
        )
        binding.btnAction.setText(
            if (loggedIn) SubscriptionStringIds.subscription_success_button_text_logged
            else SubscriptionStringIds.subscription_success_button_text_not_logged,
        )
        // The share container is always hidden here, in line with the no-share description chosen
        // for signed-in users.
        binding.shareAppContainer.visibility = View.GONE
        binding.entitlementsList.layoutManager = LinearLayoutManager(requireContext())
        // The entitlements are taken once from the current state value and not observed
        // afterwards.
        binding.entitlementsList.adapter = EntitlementAdapter(entitlementsViewModel.uiState.value.entitlementItems)
        binding.ivClose.setOnClickListener { close() }
        showConfetti()
        binding.btnAction.setOnClickListener {
            if (loginRepository.isLoggedIn) {
                close()
            } else {
                // The flow is popped first. Then the activity, which must implement FlowListener
                // or this cast throws ClassCastException, opens the sign-in flow with a
                // subscription origin.
                close()
                (requireActivity() as FlowListener).onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.Subscription()))
            }
        }
    }

    private fun showConfetti() {
        // A new full-size confetti view is started and added on top of the root's children each
        // time the view is created.
        val confettiView = KonfettiView(requireContext())
        confettiView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        confettiView.start(animationProvider.getConfigs())
        binding.root.addView(confettiView)
    }

    private fun close() {
        // Pops up to and including the subscription flow destination, so both the offer screen and
        // this one leave the back stack.
        findNavController().popBackStack(NavigationIds.subscriptionFlow, true)
    }
}
