// Stands in for the OneSignal SDK (OneSignal, its user, push subscription, notifications and debug managers), under the names the app calls.
package pushsdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.onesignal.notifications.IPermissionObserver
import debug.LogLevel
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import push.subscription.PushSubscription
import push.subscription.PushSubscriptionChange
import push.subscription.PushSubscriptionData
import push.subscription.PushSubscriptionObserver

object PushSdk {

    @Volatile
    private var state: State? = null

    /**
     * These consent flags are only stored and never read here, so the stub serves its user either
     * way, unlike OneSignal, which holds back its work while consent is required and not yet
     * given.
     */
    private var consentRequired = false
    private var consentGiven = false
    private val debug = Debug()

    fun isInitialized(): Boolean = state != null

    fun initWithContext(application: Application, appId: String) {
        synchronized(this) {
            if (state == null) state = State(application, appId)
        }
    }

    fun setConsentRequired(required: Boolean) {
        consentRequired = required
    }

    fun setConsentGiven(given: Boolean) {
        consentGiven = given
    }

    fun getConsentGiven(): Boolean = consentGiven

    fun getDebug(): Debug = debug

    fun getUser(): User = initialized().user

    fun getNotifications(): Notifications = initialized().notifications

    private fun initialized(): State = checkNotNull(state) { "Must call 'initWithContext' before use" }

    private class State(application: Application, val appId: String) {
        val prefs: SharedPreferences = application.getSharedPreferences("onesignal", Context.MODE_PRIVATE)
        val user = User(prefs)
        val notifications = Notifications(application)
    }

    class Debug internal constructor() {
        var logLevel: LogLevel = LogLevel.WARN
            private set

        fun setLogLevel(level: LogLevel) {
            logLevel = level
        }
    }

    class Notifications internal constructor(private val context: Context) {
        private val observers = CopyOnWriteArrayList<IPermissionObserver>()

        val permission: Boolean
            get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Observers are kept but never called, whereas OneSignal notifies them when the
         * notification permission changes.
         */
        fun addPermissionObserver(observer: IPermissionObserver) {
            observers.add(observer)
        }
    }

    class User internal constructor(private val prefs: SharedPreferences) {
        /**
         * The id is a random UUID made on the device and kept in the prefs, whereas OneSignal's id
         * comes from its backend.
         */
        val onesignalId: String = id(KEY_USER_ID)

        val pushSubscription: PushSubscription = Subscription(prefs, id(KEY_SUBSCRIPTION_ID))

        val tags: Map<String, String>
            get() = prefs.all.filterKeys { it.startsWith(TAG_PREFIX) }
                .map { (key, value) -> key.removePrefix(TAG_PREFIX) to value.toString() }
                .toMap()

        fun addTag(key: String, value: String) {
            prefs.edit().putString(TAG_PREFIX + key, value).apply()
        }

        fun removeTag(key: String) {
            prefs.edit().remove(TAG_PREFIX + key).apply()
        }

        private fun id(key: String): String = prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).apply()
        }
    }

    private class Subscription(private val prefs: SharedPreferences, override val id: String) : PushSubscription {
        private val observers = CopyOnWriteArrayList<PushSubscriptionObserver>()

        override val token: String? = null

        override val optedIn: Boolean
            get() = prefs.getBoolean(KEY_OPTED_IN, false)

        override fun addObserver(observer: PushSubscriptionObserver) {
            observers.add(observer)
        }

        override fun removeObserver(observer: PushSubscriptionObserver) {
            observers.remove(observer)
        }

        override fun optIn() = setOptedIn(true)

        override fun optOut() = setOptedIn(false)

        private fun setOptedIn(optedIn: Boolean) {
            val previous = data()
            if (previous.optedIn == optedIn) return
            prefs.edit().putBoolean(KEY_OPTED_IN, optedIn).apply()
            val change = PushSubscriptionChange(previous, data())
            observers.forEach { it.onPushSubscriptionChange(change) }
        }

        private fun data() = PushSubscriptionData(id, token.orEmpty(), optedIn)
    }

    private const val KEY_USER_ID = "onesignal_id"
    private const val KEY_SUBSCRIPTION_ID = "subscription_id"
    private const val KEY_OPTED_IN = "opted_in"
    private const val TAG_PREFIX = "tag."
}
