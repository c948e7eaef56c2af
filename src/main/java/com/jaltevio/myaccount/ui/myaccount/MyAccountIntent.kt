/*
 * Defines the closed set of actions and events for the My Account screen, each a subtype of one
 * sealed class. Most cases are data objects that carry nothing and log as their bare name. Two
 * cases carry a payload: a subscription trigger, or the text to share.
 */
package com.jaltevio.myaccount.ui.myaccount

import com.jaltevio.domain.util.SubscriptionTrigger

/**
 * Because the class is sealed, a `when` over it can list every case without `else`. Adding a case
 * makes each such `when` fail to compile until it handles the new case.
 */
sealed class MyAccountIntent {
    /**
     * The override returns the simple name, which matches what Kotlin already generates for a data
     * object, so logs show "Logout".
     */
    data object Logout : MyAccountIntent() {
        override fun toString(): String = "Logout"
    }

    data object HandleAccountDeletedEvent : MyAccountIntent() {
        override fun toString(): String = "HandleAccountDeletedEvent"
    }

    /**
     * Two instances are equal only when their triggers are equal. The generated `toString`
     * includes the trigger.
     */
    data class OpenSubscription(val trigger: SubscriptionTrigger) : MyAccountIntent()
    data object OpenLoginOrRegister : MyAccountIntent() {
        override fun toString(): String = "OpenLoginOrRegister"
    }

    data object OpenMyReadingHistory : MyAccountIntent() {
        override fun toString(): String = "OpenMyReadingHistory"
    }

    data object OpenMyComments : MyAccountIntent() {
        override fun toString(): String = "OpenMyComments"
    }

    data object OpenAccessibilitySettings : MyAccountIntent() {
        override fun toString(): String = "OpenAccessibilitySettings"
    }

    data object OpenDarkModeDialog : MyAccountIntent() {
        override fun toString(): String = "OpenDarkModeDialog"
    }

    data object OpenMyDetails : MyAccountIntent() {
        override fun toString(): String = "OpenMyDetails"
    }

    data object OpenManage : MyAccountIntent() {
        override fun toString(): String = "OpenManage"
    }

    data object OpenAlreadyVerifiedAccount : MyAccountIntent() {
        override fun toString(): String = "OpenAlreadyVerifiedAccount"
    }

    data object AlreadyPremiumUser : MyAccountIntent() {
        override fun toString(): String = "AlreadyPremiumUser"
    }

    data object OpenMyPrivacy : MyAccountIntent() {
        override fun toString(): String = "OpenMyPrivacy"
    }

    data object OpenTermsConditions : MyAccountIntent() {
        override fun toString(): String = "OpenTermsConditions"
    }

    data object OpenFeedback : MyAccountIntent() {
        override fun toString(): String = "OpenFeedback"
    }

    /**
     * The generated `toString` prints the whole share text, as in `OpenShareApp(shareText=...)`.
     */
    data class OpenShareApp(val shareText: String) : MyAccountIntent()

    data object OpenDevOptions : MyAccountIntent() {
        override fun toString(): String = "OpenDevOptions"
    }

    data object VersionClicked : MyAccountIntent() {
        override fun toString(): String = "VersionClicked"
    }

    data object OpenMoreInfo : MyAccountIntent() {
        override fun toString(): String = "OpenMoreInfo"
    }

    data object OpenPrivacyPolicy : MyAccountIntent() {
        override fun toString(): String = "OpenPrivacyPolicy"
    }

    /**
     * Each override is a hard-coded literal. Renaming an object leaves its old string in logs
     * unless this literal is changed as well.
     */
    data object OpenAiNotice : MyAccountIntent() {
        override fun toString(): String = "OpenAiNotice"
    }
}
