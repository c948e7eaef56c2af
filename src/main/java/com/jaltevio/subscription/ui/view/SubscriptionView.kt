/*
 * Shows the subscription packages with their loading and error states, and acts as both renderer
 * and event source for SubscriptionViewModel. When first attached, it fetches the view model from
 * the view tree's store owner and binds itself. After that, the store receives the events pushed
 * through eventSubject and calls render with each state. The trigger, taken from a layout
 * attribute or from setTrigger, travels with every purchase event, and clicks that need an
 * activity find it by unwrapping the view's context.
 */
package com.jaltevio.subscription.ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import app.subscription.SubscriptionStringIds
import app.subscription.SubscriptionStyleableIds
import app.subscription.SubscriptionViewIds
import app.ui.views.setVisibleIf
import binding.SubscriptionBinding
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import com.revenuecat.purchases.Package
import subscription.SubscriptionViewModel

/** The packages on offer with their prices, bound to the subscription store of its fragment. */
class SubscriptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    LifecycleOwner, ViewRenderer<SubscriptionUiState>, ViewEvents<SubscriptionEvent> {

    private val binding = SubscriptionBinding.inflate(LayoutInflater.from(context), this, true)
    private val eventSubject = PublishSubject<SubscriptionEvent>()
    /**
     * Used only when no lifecycle owner is found in the view tree; nothing here moves it past its
     * initial state.
     */
    private val detachedLifecycle = LifecycleRegistry(this)
    private var viewModel: SubscriptionViewModel? = null
    private var trigger: SubscriptionTrigger? = null
    private var errorView: View? = null

    /** What the host does after the store asked to close. */
    var onDismiss: (() -> Unit)? = null

    /**
     * While attached under a lifecycle owner, the view reports that owner's lifecycle, so work
     * bound to this view follows the host rather than the registry.
     */
    override val lifecycle: Lifecycle
        get() = findViewTreeLifecycleOwner()?.lifecycle ?: detachedLifecycle

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, SubscriptionStyleableIds.SubscriptionView, 0, 0)
        try {
            // The header is shown unless the attribute turns it off.
            val showHeader = attributes.getBoolean(SubscriptionStyleableIds.SubscriptionView_shouldDisplayHeader, true)
            binding.lblPremiumInfo.setVisibleIf { showHeader }
            binding.lblAddsFree.setVisibleIf { showHeader }
            // The attribute holds the ordinal of a SubscriptionTrigger. The default of -1, or any
            // value past the last entry, gives null rather than throwing.
            trigger = SubscriptionTrigger.entries.getOrNull(attributes.getInt(SubscriptionStyleableIds.SubscriptionView_trigger, -1))
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            attributes.recycle()
        }
        // Does nothing when no activity is found in the context chain or the activity does not
        // implement FlowListener.
        binding.tvSignIn.setOnClickListener {
            (findActivity() as? FlowListener)?.onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.Subscription()))
        }
    }

    fun setTrigger(trigger: SubscriptionTrigger) {
        this.trigger = trigger
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds only once per view. If no store owner is found yet, the view stays unbound until a
        // later attach finds one. ViewModelProvider returns the instance already held by that
        // owner, so a fragment using the same owner shares this SubscriptionViewModel.
        if (viewModel == null) {
            val owner = findViewTreeViewModelStoreOwner() ?: return
            viewModel = ViewModelProvider(owner)[SubscriptionViewModel::class.java].also { it.bind(this) }
        }
    }

    override fun events(observer: Observer<SubscriptionEvent>): Disposable = eventSubject.subscribe(observer)

    override fun render(model: SubscriptionUiState) {
        val offering = model.offerings?.current
        // Being offline and a fetch error both count as a failed load. The offline message wins,
        // so offline plus a fetch error shows the connection error.
        val loadFailed = !model.isConnected || model.offeringsFetchError != null
        binding.rlLoading.setVisibleIf { model.isLoading || model.isPurchasing }
        // Packages show only when there is a current offering, nothing is loading, and the load
        // did not fail.
        binding.llPackages.setVisibleIf { offering != null && !model.isLoading && !loadFailed }
        binding.alreadySubscribedSection.setVisibleIf { !model.isLoggedIn }
        binding.rlAlreadySubscribed.setVisibleIf { model.purchaseState is SubscriptionUiState.PurchaseState.Completed }
        // Each package view hides itself when the offering has no package for that period; monthly
        // and annual are bound the same way.
        bindPackage(binding.clMonthly, offering?.monthly, model.isPurchasing)
        bindPackage(binding.clYearly, offering?.annual, model.isPurchasing)
        if (loadFailed) {
            showLoadingError(if (model.isConnected) SubscriptionStringIds.sub_loading_error else SubscriptionStringIds.sub_connection_error)
        } else {
            errorView?.visibility = View.GONE
        }
    }

    /**
     * Forwards the store's one-time effects; Dismiss hands control to onDismiss and does nothing
     * if that is unset.
     */
    fun sideEffects(sideEffect: SideEffect) {
        when (sideEffect) {
            SideEffect.Dismiss -> onDismiss?.invoke()
        }
    }

    fun dispatch(event: SubscriptionEvent) = eventSubject.onNext(event)

    private fun bindPackage(view: SubscriptionPackageView, purchasePackage: Package?, isPurchasing: Boolean) {
        view.setVisibleIf { purchasePackage != null }
        if (purchasePackage == null) return
        // Assigned only when the package differs, so a render with the same package does not set
        // it again.
        if (view.purchasePackage != purchasePackage) view.purchasePackage = purchasePackage
        view.isEnabled = !isPurchasing
        // The listener is replaced on every render and captures the current package and trigger. A
        // click with no activity in the context chain is dropped.
        view.setOnSubscribeClick {
            findActivity()?.let { dispatch(SubscriptionEvent.Purchase(it, purchasePackage, trigger)) }
        }
    }

    private fun showLoadingError(message: Int) {
        // The error layout is inflated from its stub on the first failure and reused afterwards,
        // because a ViewStub can be inflated only once.
        val error = errorView ?: binding.stubError.inflate().also { errorView = it }
        error.visibility = View.VISIBLE
        error.findViewById<TextView>(SubscriptionViewIds.lblErrorMessage)?.setText(message)
        error.findViewById<Button>(SubscriptionViewIds.btnRefresh)?.setOnClickListener { dispatch(SubscriptionEvent.Refresh) }
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity. For example, a theme wrapper
     * around the activity returns the activity after one step, while a chain that ends in a
     * non-wrapper context gives null.
     */
    private fun findActivity(): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
