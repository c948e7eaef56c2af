// Stands in for the Airship SDK's config options and their builder, under the names the app calls.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val developmentAppKey: String? = builder.developmentAppKey
    val developmentAppSecret: String? = builder.developmentAppSecret
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val notificationIcon: Int = builder.notificationIcon
    val isPushEnabled: Boolean = builder.isPushEnabled
    val notificationAccentColor: Int = builder.notificationAccentColor
    val urlAllowList: List<String> = builder.urlAllowList
    val urlAllowListScopeOpenUrl: List<String> = builder.urlAllowListScopeOpenUrl

    class Builder internal constructor() {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var notificationIcon = 0
        internal var isPushEnabled = false
        internal var notificationAccentColor = 0
        internal var urlAllowList = emptyList<String>()
        internal var urlAllowListScopeOpenUrl = emptyList<String>()

        /** setDevelopmentAppKey */
        fun g0(key: String) = apply { developmentAppKey = key }

        /** setDevelopmentAppSecret */
        fun h0(secret: String) = apply { developmentAppSecret = secret }

        /** setProductionAppKey */
        fun v0(key: String) = apply { productionAppKey = key }

        /** setProductionAppSecret */
        fun w0(secret: String) = apply { productionAppSecret = secret }

        /** setNotificationIcon */
        fun n0(icon: Int) = apply { notificationIcon = icon }

        /** whether the flavour uses push at all */
        fun t0(enabled: Boolean) = apply { isPushEnabled = enabled }

        /** setNotificationAccentColor */
        fun r0(color: Int) = apply { notificationAccentColor = color }

        /** setUrlAllowList */
        fun D0(urls: Array<String>) = apply { urlAllowList = urls.toList() }

        /** setUrlAllowListScopeOpenUrl */
        fun C0(urls: Array<String>) = apply { urlAllowListScopeOpenUrl = urls.toList() }

        /**
         * Build copies the set values as they are and checks nothing, and these options hold no
         * production flag; Airship's own options choose between the production and development key
         * and secret by such a flag.
         */
        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }

    companion object {
        /** newBuilder */
        @JvmStatic
        fun e(): Builder = Builder()
    }
}
