/*
 * Builds navigation directions for each destination reachable from the account screen. Most are
 * plain action ids with no arguments. The web content action is the only one that carries an
 * argument: the content type, packed into a bundle.
 */
package com.jaltevio.myaccount.ui.myaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ViewIds
import com.jaltevio.navigation.model.WebContentType
import java.io.Serializable

/**
 * The private constructor means directions are obtained only through the companion functions.
 */
class MyAccountFragmentDirections private constructor() {
    companion object {
        fun actionToProfile(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToProfile)

        fun actionToMyComments(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToMyComments)

        fun actionToArticlesReadHistory(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToArticlesReadHistory)

        fun actionToArticleCatalogue(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToArticleCatalogue)

        fun actionToTeaserCatalogue(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToTeaserCatalogue)

        fun actionToFeedback(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToFeedback)

        fun actionToDevOptions(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToDevOptions)

        fun actionToPushNotificationsDevOptions(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToPushNotificationsDevOptions)

        fun actionToUsPrivacyDialog(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToUsPrivacyDialog)

        fun actionToWebContent(webContentType: WebContentType): NavDirections = ActionToWebContent(webContentType)

        fun actionToAccessibilitySettings(): NavDirections = ActionOnlyNavDirections(ViewIds.actionToAccessibilitySettings)
    }

    /**
     * Holds the content type to show, defaulting to terms and conditions. As a data class, two
     * instances with the same type compare equal.
     */
    private data class ActionToWebContent(
        val webContentType: WebContentType = WebContentType.TERMS_AND_CONDITIONS
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionToWebContent

        /**
         * Builds a fresh bundle on each access and stores the type under the key webContentType.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // Checks at runtime whether the type implements Parcelable or Serializable and
                // prefers Parcelable. If it implements neither, the bundle stays empty.
                if (Parcelable::class.java.isAssignableFrom(WebContentType::class.java)) {
                    bundle.putParcelable("webContentType", this.webContentType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WebContentType::class.java)) {
                    bundle.putSerializable("webContentType", this.webContentType as Serializable)
                }
                return bundle
            }
    }
}
