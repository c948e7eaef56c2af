/*
 * Shows onboarding pages in a RecyclerView. Each page is inflated from one layout, and its views
 * are looked up once per holder. Each bind copies an item's title, description and animation data
 * into those views. Positions index straight into the given list, so the list must not change
 * without telling the adapter.
 */
package com.jaltevio.main.ui.splash.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.res.LayoutIds
import app.main.res.ViewIds
import app.ui.views.bindLottie
import com.airbnb.lottie.LottieAnimationView
import onboarding.OnboardingItem

internal class OnboardingAdapter(
    private val items: List<OnboardingItem>
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the returned view itself. The parent
        // is still passed so the view's layout params come from it.
        val view = layoutInflater.inflate(LayoutIds.view_onboarding_item, parent, false)
        return OnboardingViewHolder(view)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    internal class OnboardingViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {

        /**
         * These lookups run once, when the holder is created, and the results are reused on every
         * rebind of a recycled holder.
         */
        private val titleView: TextView = itemView.findViewById(ViewIds.tvOnboardingTitle)
        private val lottieAnimation: LottieAnimationView = itemView.findViewById(ViewIds.lavIcon)
        private val descriptionView: TextView = itemView.findViewById(ViewIds.tvOnboardingDescription)

        fun bind(onboardingItem: OnboardingItem) {
            titleView.text = onboardingItem.title
            descriptionView.text = onboardingItem.description
            lottieAnimation.bindLottie(
                onboardingItem.lottieRes,
                onboardingItem.keypaths,
            )
        }
    }
}
