/*
 * Builds the navigation action that opens the web content screen, carrying the chosen
 * WebContentType under the "webContentType" key. Both the outer constructor and the action class
 * are private, so callers can only get an action from the companion factory, which always takes an
 * explicit content type.
 */
package com.jaltevio.myaccount.ui.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaltevio.myaccount.R
import com.jaltevio.navigation.model.WebContentType
import java.io.Serializable

class FeedbackDirections private constructor() {
    private class ActionToWebContent(
        private val webContentType: WebContentType = WebContentType.TERMS_AND_CONDITIONS,
    ) : NavDirections {
        override val actionId: Int = R.id.actionToWebContent

        /**
         * The Bundle is rebuilt on each read. The value is stored as a Parcelable if
         * WebContentType implements that interface, and otherwise as a Serializable. If it
         * implements neither, the returned Bundle has no entry at all.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(WebContentType::class.java)) {
                    result.putParcelable("webContentType", this.webContentType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WebContentType::class.java)) {
                    result.putSerializable("webContentType", this.webContentType as Serializable)
                }
                return result
            }

        /**
         * Two actions are equal when they have the same class and carry the same content type,
         * which keeps equals consistent with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToWebContent

            if (this.webContentType != other.webContentType) return false

            return true
        }

        override fun hashCode(): Int
        {
            var result = this.webContentType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToWebContent(webContentType=${this.webContentType})"
        }
    }

    companion object {
        fun actionToWebContent(webContentType: WebContentType): NavDirections =
                ActionToWebContent(webContentType)
    }
}
