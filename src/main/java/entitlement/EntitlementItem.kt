package entitlement

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One thing that a subscription gives, as the subscription screen lists it. */
data class EntitlementItem(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val iconResource: Int,
    val triggerKey: String,
    @ColorRes val colorResFill: Int,
    @ColorRes val colorResForeground: Int,
)
