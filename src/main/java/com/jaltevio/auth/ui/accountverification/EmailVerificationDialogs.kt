/*
 * Builds the navigation actions for the account verification flow: one plain action for account
 * creation and two error-dialog actions whose string fields are packed into a Bundle. Callers
 * reach these only through the companion's factory methods, because the argument-carrying
 * NavDirections classes are private.
 */
package com.jaltevio.auth.ui.accountverification

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections as NavAction
import androidx.navigation.NavDirections
import app.res.ids.ViewIds

class EmailVerificationDialogs {
    companion object ActionFactory {
        /**
         * Uses ActionOnlyNavDirections, so this destination receives an empty argument Bundle.
         */
        fun accountCreatedAction(): NavDirections =
            NavAction(ViewIds.actionAccountCreated)

        fun singleButtonAction(title: String, text: String, buttonText: String, errorType: String): NavDirections =
            ActionErrorWithSingleButton(title, text, buttonText, errorType)

        fun twoButtonsAction(title: String, text: String, leftButtonText: String, rightButtonText: String): NavDirections =
                ActionErrorWithTwoButtons(title, text, leftButtonText, rightButtonText)

    }

    private data class ActionErrorWithTwoButtons(
            val title: String,
            val text: String,
            val leftButtonText: String,
            val rightButtonText: String
    ) : NavDirections {
        /**
         * The destination reads the Bundle below by these exact keys, so renaming a key breaks
         * that lookup.
         */
        override val actionId: Int = ViewIds.actionErrorWithTwoButtons

        /**
         * Declared as a getter, so each read builds a fresh Bundle from the current fields.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("text", this.text)
            result.putString("leftButtonText", this.leftButtonText)
            result.putString("rightButtonText", this.rightButtonText)
            return result
        }
    }

    private data class ActionErrorWithSingleButton(
        val title: String,
        val text: String,
        val buttonText: String,
        val errorType: String
    ) : NavDirections {
        override val actionId: Int = ViewIds.actionErrorWithSingleButton

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("text", this.text)
            result.putString("buttonText", this.buttonText)
            // errorType is passed through unchanged as a plain string.
            result.putString("errorType", this.errorType)
            return result
        }
    }
}
