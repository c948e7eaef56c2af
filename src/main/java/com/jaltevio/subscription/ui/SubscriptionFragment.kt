/*
 * Hosts the subscription screen: a pager of entitlements with tabs, a SubscriptionView showing the
 * packages, and an error view for a failed purchase. The trigger from the arguments is tracked on
 * first creation, passed to the package view, and picks the entitlement page to start on. Purchase
 * state comes from SubscriptionViewModel and is collected while the view is at least started. An
 * unsuccessful purchase swaps the offers for the error view, and a completed one resets the
 * purchase and opens the success screen.
 */
package com.jaltevio.subscription.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics3.SubscriptionListener
import app.subscription.SubscriptionLayoutIds
import app.subscription.SubscriptionViewIds
import app.ui.views.fragmentViewBinding
import app.ui.views.setVisibleIf
import binding.SubscriptionDialogBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltevio.domain.util.SubscriptionTrigger
import com.jaltevio.subscription.ui.view.SubscriptionEvent
import com.jaltevio.subscription.ui.view.SubscriptionUiState
import config.FlavorConfig
import dalnevan.fromErrorCode
import kotlinx.coroutines.launch
import subscription.SubscriptionViewModel

/** The subscription screen: what a subscription gives, the packages on offer, and the outcome of a purchase. */
class SubscriptionFragment : Hilt_SubscriptionFragment(SubscriptionLayoutIds.fragment_subscription) {

    /**
     * Must be assigned before onViewCreated, which calls it; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SubscriptionListener

    lateinit var flavorConfig: FlavorConfig

    private val binding by fragmentViewBinding(SubscriptionDialogBinding::bind)
    private val viewModel by viewModels<SubscriptionViewModel>()
    private val entitlementsViewModel by viewModels<SubscriptionEntitlementsViewModel>()

    /**
     * Re-read from the arguments on every access. With no arguments, or no parcelable stored under
     * ARG_TRIGGER, it falls back to NOT_SET.
     */
    private val trigger: SubscriptionTrigger
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_TRIGGER, SubscriptionTrigger::class.java) } ?: SubscriptionTrigger.NOT_SET

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on a fresh creation, so recreating the view after a configuration change does
        // not count a second opening.
        if (savedInstanceState == null) presenter.trackValuePropOpened(trigger)
        binding.subscriptionView.setTrigger(trigger)
        binding.subscriptionView.onDismiss = ::close
        binding.ivClose.setOnClickListener { close() }
        // Closing the error view dispatches PurchaseReset into the package view's event stream,
        // the same path its own purchase events take to the store.
        binding.errorView.closeButton.setOnClickListener { binding.subscriptionView.dispatch(SubscriptionEvent.PurchaseReset) }
        showEntitlements()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the view drops below STARTED and
                // starts it again on return, so render never touches the binding of a stopped or
                // destroyed view.
                viewModel.uiState.collect(::render)
            }
        }
    }

    private fun showEntitlements() {
        // The entitlements are read once from the current state value, so later changes to that
        // state do not reach the pager.
        val items = entitlementsViewModel.uiState.value.entitlementItems
        binding.entitlementsPager.adapter = EntitlementAdapter(items)
        // The tab callback configures nothing, so each tab only mirrors a page and the selection.
        TabLayoutMediator(binding.entitlementsTabs, binding.entitlementsPager) { _, _ -> }.attach()
        // Starts on the first entitlement whose trigger key matches. With keys a, b, c and a
        // trigger key of c, start is 2 and the pager jumps there without animation. A result of 0,
        // or -1 when nothing matches, leaves the pager on page 0.
        val start = items.indexOfFirst { it.triggerKey == trigger.key }
        if (start > 0) binding.entitlementsPager.setCurrentItem(start, false)
    }

    private fun render(state: SubscriptionUiState) {
        val purchaseState = state.purchaseState
        // The error view and the offer group are shown as exact opposites, so exactly one of them
        // is visible.
        binding.errorView.root.setVisibleIf { purchaseState is SubscriptionUiState.PurchaseState.Unsuccessful }
        binding.groupOfferings.setVisibleIf { purchaseState !is SubscriptionUiState.PurchaseState.Unsuccessful }
        when (purchaseState) {
            is SubscriptionUiState.PurchaseState.Unsuccessful -> {
                // A null error sets no message; otherwise the error code is mapped to a message
                // through fromErrorCode.
                binding.errorView.errorText.text = purchaseState.error?.let { fromErrorCode(it.code, resources).errorText }
            }
            SubscriptionUiState.PurchaseState.Completed -> {
                // PurchaseReset is dispatched before navigating so the store can leave the
                // completed state. If the state stayed Completed, a restarted collection would
                // render it again and navigate once more.
                binding.subscriptionView.dispatch(SubscriptionEvent.PurchaseReset)
                findNavController().navigate(SubscriptionViewIds.subscriptionSuccessFragment)
            }
            else -> Unit
        }
    }

    private fun close() {
        findNavController().popBackStack()
    }

    private companion object {
        const val ARG_TRIGGER = "trigger"
    }
}
