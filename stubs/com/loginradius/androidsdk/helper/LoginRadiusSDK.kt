// Stands in for the LoginRadius Android SDK's set-up: holds the site's settings; the login screens are not required.
package com.loginradius.androidsdk.helper

object LoginRadiusSDK {
    private var apiKey: String? = null
    private var siteName: String? = null
    var verificationUrl: String? = null
        private set
    var resetPasswordUrl: String? = null
        private set

    fun validate(): Boolean = !apiKey.isNullOrEmpty() && !siteName.isNullOrEmpty()

    class Initialize {
        fun setApiKey(apiKey: String) {
            LoginRadiusSDK.apiKey = apiKey
        }

        fun setSiteName(siteName: String) {
            LoginRadiusSDK.siteName = siteName
        }

        fun setVerificationUrl(url: String) {
            verificationUrl = url
        }

        fun setResetPasswordUrl(url: String) {
            resetPasswordUrl = url
        }
    }

    class NativeLogin {
        var isRequired = false
            private set

        fun setRequired(required: Boolean) {
            isRequired = required
        }
    }

    class WebLogin {
        var isRequired = false
            private set

        fun setRequired(required: Boolean) {
            isRequired = required
        }
    }
}
