// Stands in for the LoginRadius Android SDK's set-up: holds the site's settings and the identity service's address; no social login screens.
package com.loginradius.androidsdk.helper

import android.app.Activity

object LoginRadiusSDK {
    var apiKey: String? = null
        private set
    var domain: String? = null
        private set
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

        fun setDomain(url: String) {
            domain = url
        }
    }

    class NativeLogin {
        var isRequired = false
            private set

        fun setRequired(required: Boolean) {
            isRequired = required
        }

        fun setSocialAppName(name: String) {
            socialAppName = name
        }

        var socialAppName: String? = null
            private set

        fun startGoogleNativeLogin(activity: Activity, requestCode: Int) = Unit

        fun startFacebookNativeLogin(activity: Activity, requestCode: Int) = Unit
    }

    class WebLogin {
        var isRequired = false
            private set

        fun setRequired(required: Boolean) {
            isRequired = required
        }

        var provider: String? = null
            private set

        fun setProvider(provider: String) {
            this.provider = provider
        }

        fun startWebLogin(activity: Activity, requestCode: Int) = Unit
    }
}
