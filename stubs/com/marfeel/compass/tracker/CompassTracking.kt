// Stands in for Marfeel's Compass SDK (not served): keeps the account, the page or screen being tracked and the user type in memory.
package com.marfeel.compass.tracker

import android.content.Context

enum class UserType { Anonymous, Logged, Paid }

class CompassTracking private constructor(val accountId: String) {

    var currentPage: String? = null
        private set
    var userType: UserType = UserType.Anonymous
        private set
    var isTracking: Boolean = false
        private set

    fun trackNewPage(url: String) {
        currentPage = url
        isTracking = true
    }

    fun trackScreen(name: String) {
        currentPage = name
        isTracking = true
    }

    fun stopTracking() {
        isTracking = false
    }

    fun setUserType(userType: UserType) {
        this.userType = userType
    }

    companion object {
        private var instance: CompassTracking? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context, accountId: String) {
            if (instance == null) instance = CompassTracking(accountId)
        }

        @JvmStatic
        fun getInstance(): CompassTracking =
            instance ?: throw IllegalStateException("CompassTracking is not initialized")
    }
}
