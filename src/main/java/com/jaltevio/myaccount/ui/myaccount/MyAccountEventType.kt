/*
 * Lists the one-off actions the account screen can request, such as opening detail, legal,
 * subscription, settings or developer pages, or reporting account deletion.
 */
package com.jaltevio.myaccount.ui.myaccount

enum class MyAccountEventType {
    AccountDeleted,
    OpenRegistrationLogin,
    OpenMyDetails,
    OpenMyReadingHistory,
    OpenMyComments,
    OpenEuPrivacyConsent,
    OpenUsPrivacyOptInOptOut,
    OpenAiNotice,
    OpenTermsAndConditions,
    OpenPrivacyPolicy,
    OpenFeedback,
    AlreadyPremiumUser,
    OpenManageActiveSubscriptions,
    OpenAppShareOptions,
    OpenSubscriptionForm,
    OpenDarkModeDialog,
    OpenDevOptions,
    OpenAlreadyVerifiedAccount,
    OpenMoreInfo,
    OpenAccessibilitySettings
}
