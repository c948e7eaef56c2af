// Stands in for the Airship SDK's UAirship and PushManager: take-off, the push switch and the listeners, under the names the app calls.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import ay.d_2
import java.util.concurrent.CopyOnWriteArrayList
import my.b_2
import my.c_2

class UAirship private constructor(val application: Application, val airshipConfigOptions: AirshipConfigOptions) {

    private val prefs: SharedPreferences = application.getSharedPreferences("airship", Context.MODE_PRIVATE)

    /** getChannel */
    val channel: d_2 = d_2(prefs)

    private val pushManager = PushManager(prefs)

    /** getPushManager */
    fun x(): PushManager = pushManager

    companion object {
        @Volatile
        private var shared: UAirship? = null

        @Volatile
        private var takingOff = false

        /** shared */
        @JvmStatic
        fun H(): UAirship = checkNotNull(shared) { "takeOff must be called first" }

        /** isFlying */
        @JvmStatic
        fun D(): Boolean = shared != null

        /** isTakingOff */
        @JvmStatic
        fun E(): Boolean = takingOff

        /** takeOff: the ready callback gets the instance once it flies. */
        @JvmStatic
        fun K(application: Application, options: AirshipConfigOptions, readyCallback: (UAirship) -> Unit) {
            val airship = synchronized(this) {
                shared ?: run {
                    takingOff = true
                    UAirship(application, options).also {
                        shared = it
                        takingOff = false
                    }
                }
            }
            readyCallback(airship)
        }
    }
}

class PushManager internal constructor(private val prefs: SharedPreferences) {

    var notificationListener: b_2? = null
        private set

    private val listeners = CopyOnWriteArrayList<c_2>()

    val pushListeners: List<c_2> get() = listeners

    /** getUserNotificationsEnabled */
    fun Q(): Boolean = prefs.getBoolean(KEY_USER_NOTIFICATIONS, false)

    /** setUserNotificationsEnabled */
    fun l0(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_USER_NOTIFICATIONS, enabled).apply()
    }

    /** setNotificationListener */
    fun k0(listener: b_2?) {
        notificationListener = listener
    }

    /** addPushListener */
    fun y(listener: c_2) {
        listeners.add(listener)
    }

    private companion object {
        const val KEY_USER_NOTIFICATIONS = "user_notifications_enabled"
    }
}
