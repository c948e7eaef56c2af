/*
 * A custom view that shows one subscription package card with a type label, a description, an
 * optional offer line and a subscribe button. The XML attributes fill in the initial texts and the
 * offer visibility. Assigning `purchasePackage` then overwrites those texts from the package's
 * product, price and intro offer. An annual package with a free trial gets a button text that
 * includes the decoded trial text.
 */
package com.jaltevio.subscription.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.subscription.SubscriptionStringIds
import app.subscription.SubscriptionStyleableIds
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import util.QueryDecoder
import binding.SubscriptionPackageBinding
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import dalnevan.IntroOfferFormatter

class SubscriptionPackageView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Every assignment re-runs the view refresh. Setting it to null changes no text, so the last
     * package's or the XML texts remain visible.
     */
    var purchasePackage: Package? = null
        set(value) {
            field = value
            refreshPackageViews()
            invalidate()
        }

    /**
     * Declared before the `init` block because property initializers and `init` run in declaration
     * order, and `init` writes to these views. It is inflated with attach-to-root set, so its
     * views become children of this layout.
     */
    private val binding =
        SubscriptionPackageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            SubscriptionStyleableIds.SubscriptionPackageView,
            0,
            0,
        )
        // Each missing string attribute falls back to an empty string. The typed array is recycled
        // in `finally` even if a lookup throws.
        try {
            binding.tvPackageType.text =
                attributes.getString(SubscriptionStyleableIds.SubscriptionPackageView_titleText) ?: ""
            binding.tvPackageDesc.text =
                attributes.getString(SubscriptionStyleableIds.SubscriptionPackageView_descriptionText) ?: ""
            binding.btnSubscription.text =
                attributes.getString(SubscriptionStyleableIds.SubscriptionPackageView_buttonText) ?: ""
            val showOffer = attributes.getBoolean(SubscriptionStyleableIds.SubscriptionPackageView_showOffer, false)
            binding.tvOffer.setVisibleIf { showOffer }
            binding.tvOffer.text =
                attributes.getString(SubscriptionStyleableIds.SubscriptionPackageView_offerText) ?: ""
        } finally {
            attributes.recycle()
        }
    }

    // Shows the intro offer; its text is returned only when the offer is a free trial.
    private fun showIntroOffer(subscriptionPackage: Package): String? {
        // If the product has no subscription options or the formatter returns null, the offer
        // view's visibility and text stay as the XML set them.
        subscriptionPackage.product.subscriptionOptions?.let { subscriptionOptions ->
            IntroOfferFormatter().format(context, subscriptionOptions)?.let { formattedIntroDiscount ->
                binding.tvOffer.setVisible()
                binding.tvOffer.text = formattedIntroDiscount
                return if (subscriptionOptions.freeTrial != null) formattedIntroDiscount else null
            }
        }
        return null
    }

    private fun refreshPackageViews() {
        // `showIntroOffer` runs first because it updates the offer view and supplies the trial
        // text that the annual branch needs.
        purchasePackage?.let { subscriptionPackage ->
            val trialOfferText = showIntroOffer(subscriptionPackage)
            binding.tvPackageDesc.text = subscriptionPackage.product.description
            when (subscriptionPackage.packageType) {
                // The monthly text ignores any trial text and formats only the price into its
                // template.
                PackageType.MONTHLY -> {
                    binding.tvPackageType.text = context.getString(SubscriptionStringIds.subscription_monthly_text)
                    binding.btnSubscription.text = String.format(
                        context.getString(SubscriptionStringIds.subscription_monthly),
                        subscriptionPackage.product.price.formatted,
                    )
                }
                PackageType.ANNUAL -> {
                    binding.tvPackageType.text = context.getString(SubscriptionStringIds.subscription_yearly_text)
                    // With trial text, the template receives two arguments: the decoded trial text
                    // first, then the price. An empty or null trial text falls back to the
                    // price-only annual template.
                    if (!trialOfferText.isNullOrEmpty()) {
                        binding.btnSubscription.text = String.format(
                            context.getString(SubscriptionStringIds.subscription_annual_with_offer),
                            QueryDecoder.decode(trialOfferText),
                            subscriptionPackage.product.price.formatted,
                        )
                    } else {
                        binding.btnSubscription.text = String.format(
                            context.getString(SubscriptionStringIds.subscription_annual),
                            subscriptionPackage.product.price.formatted,
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    fun setOnSubscribeClick(click: (() -> Unit)?) {
        // Each call replaces the previous listener. Passing null leaves a listener that does
        // nothing when tapped.
        binding.btnSubscription.setOnClickListener { click?.invoke() }
    }

    override fun setEnabled(enabled: Boolean) {
        // The button is enabled or disabled together with the whole card.
        super.setEnabled(enabled)
        binding.btnSubscription.isEnabled = enabled
    }
}
