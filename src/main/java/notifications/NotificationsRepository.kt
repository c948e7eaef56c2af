package notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import app.config2.TopicConfigStore
import app.feed.NotificationScreen
import app.feed.TopicNotificationSection
import com.jaltevio.domain.model.Tag
import javax.inject.Inject

/** The user's push notifications: the system permission, the app's own switch and the push providers behind it. */
class NotificationsRepository @Inject constructor(
    private val context: Context,
    private val pushService: PushService,
    private val topicConfigStore: TopicConfigStore,
) {
    private val prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)

    private fun isPermissionGranted(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, true) && isPermissionGranted()

    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
        syncPermissionState()
    }

    /** Whether a push provider has registered this device, so that topics can offer their push sections. */
    fun isPushAvailable(): Boolean = pushService.channelId != null

    /** Whether topics can offer email notifications: none of the app's push providers sends emails. */
    fun isEmailAvailable(): Boolean = false

    fun hasNotificationPermission(): Boolean = isPermissionGranted()

    /** Whether one of the push providers has push switched on for this device. */
    fun isPushEnabledOnDevice(): Boolean = pushService.activeProviders.any { it.isPushEnabled }

    /** The topics of the config that have a push section, which the user can follow. */
    fun getSections(): List<TopicNotificationSection> = topicConfigStore.getPushSectionItems()

    /** The push provider that takes the followed sections as tags. */
    fun getService(): NotificationsService? = pushService.activeProviders.firstOrNull()

    fun getTags(): List<NotificationTag>? = getService()?.tags

    fun isPermissionRequested(): Boolean = prefs.getBoolean(KEY_REQUESTED, false)

    /** Asks for the notification permission; the answer comes to the activity with [NotificationScreen.requestCode]. */
    fun requestPermission(activity: Activity, screen: NotificationScreen) {
        prefs.edit().putBoolean(KEY_REQUESTED, true).apply()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), screen.requestCode)
        } else {
            openSettings(activity)
        }
    }

    fun openSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName),
        )
    }

    /** Keeps the answer to the permission request: a granted permission switches the notifications on. */
    fun updatePermissionGranted(granted: Boolean) {
        prefs.edit().putBoolean(KEY_REQUESTED, true).putBoolean(KEY_ENABLED, granted).apply()
    }

    /** Switches the push providers on or off as the permission and the user's switch say. */
    fun syncPermissionState() {
        pushService.setEnabled(isEnabled())
    }

    /** The push sections that the user follows, as followed tags. */
    fun tags(): List<Tag> = prefs.getStringSet(KEY_TAGS, emptySet()).orEmpty().map { Tag(id = it.hashCode(), name = it, isFollowed = true) }

    /** On the first launch, registers the followed push sections with the push providers. */
    fun saveInitialTopics() = pushService.setTags(prefs.getStringSet(KEY_TAGS, emptySet()).orEmpty())

    private companion object {
        const val KEY_ENABLED = "notifications_enabled"
        const val KEY_REQUESTED = "notifications_permission_requested"
        const val KEY_TAGS = "notifications_tags"
    }
}
