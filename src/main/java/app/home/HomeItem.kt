package app.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltevio.domain.util.SubscriptionTrigger

/** A row of the premium tab. */
sealed class HomeItem {
    /** A premium section: opens its topic for a subscriber, the subscription screen for anyone else. */
    data class ContentItem(
        @DrawableRes val iconResId: Int,
        @StringRes val title: Int,
        @StringRes val text: Int,
        val flavorEditName: String?,
        val isSubscribed: Boolean,
        val destination: String,
        val targetUrl: String,
        val trigger: SubscriptionTrigger,
    ) : HomeItem()

    data class FeatureItem(@DrawableRes val iconResId: Int, @StringRes val title: Int, @StringRes val text: Int) : HomeItem()

    data class LabelItem(@StringRes val labelResId: Int) : HomeItem()

    data object HeadViewItem : HomeItem()

    data object AdFreeItem : HomeItem()

    /** The packages on offer, or the subscribed message once the user has premium. */
    data class SubscriptionOfferingsItem(val isSubscribed: Boolean, val publicationName: String) : HomeItem()
}
