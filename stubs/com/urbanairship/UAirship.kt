// Stands in for the Airship SDK's UAirship and PushManager: take-off, the push switch and the listeners, under the names the app calls.
package com.urbanairship

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.push.PushMessage
import com.urbanairship.push.e_2
import ay.d_2
import java.util.concurrent.CopyOnWriteArrayList
import my.b_2
import my.c_2

class UAirship private constructor(val application: Application, val airshipConfigOptions: AirshipConfigOptions) {

    private val prefs: SharedPreferences = application.getSharedPreferences("airship", Context.MODE_PRIVATE)

    /** getChannel */
    val channel: d_2 = d_2(prefs)

    private val pushManager = PushManager(application, airshipConfigOptions, prefs)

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
            // Take-off happens at once on the calling thread, and the ready callback runs on that
            // thread after the lock is released. The Airship SDK instead takes off on a background
            // thread.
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

class PushManager internal constructor(
    private val application: Application,
    private val options: AirshipConfigOptions,
    private val prefs: SharedPreferences,
) {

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

    /**
     * A push that came in for this device, as the push provider hands it over: posted to the system notifications while
     * user notifications are on (a tap runs its deep link action), then handed to the push listeners.
     */
    fun deliverPush(message: PushMessage) {
        val manager = NotificationManagerCompat.from(application)
        val posted = Q() && manager.areNotificationsEnabled()
        if (posted) {
            val id = prefs.getInt(KEY_NOTIFICATION_ID, 0) + 1
            prefs.edit().putInt(KEY_NOTIFICATION_ID, id).apply()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            }
            // A tap opens only the ^d value, as a view intent limited to this app's package, and
            // otherwise falls back to the app's launch intent. The Airship SDK instead sends the
            // tap through its own component and runs the push's actions there.
            val open = message.actions[DEEP_LINK_ACTION]?.d()
                ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(application.packageName) }
                ?: application.packageManager.getLaunchIntentForPackage(application.packageName)
                ?: Intent()
            val notification = NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(options.notificationIcon)
                .setColor(options.notificationAccentColor)
                .setContentTitle(message.z())
                .setContentText(message.e())
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        application, id, open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
                .build()
            manager.notify(id, notification)
            notificationListener?.c(e_2(message, id))
        }
        listeners.forEach { it.a(message, posted) }
    }

    private companion object {
        const val KEY_USER_NOTIFICATIONS = "user_notifications_enabled"
        const val KEY_NOTIFICATION_ID = "notification_id"
        const val CHANNEL_ID = "com.urbanairship.default"
        const val DEEP_LINK_ACTION = "^d"
    }
}
