package dalnevan

import android.content.Context
import android.net.Uri
import androidx.core.content.edit

/** The subscription state last read from the store, kept across launches. */
class SubscriptionSharedPref(private val context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var isActive: Boolean
        get() = preferences.getBoolean(KEY_ACTIVE, false)
        set(value) = preferences.edit { putBoolean(KEY_ACTIVE, value) }

    var managementUrl: Uri?
        get() = preferences.getString(KEY_MANAGEMENT_URL, null)?.let(Uri::parse)
        set(value) = preferences.edit { putString(KEY_MANAGEMENT_URL, value?.toString()) }

    /** Where the user manages the subscription: the store's page for it, else the store's subscriptions list. */
    fun subscriptionUri(): Uri =
        managementUrl ?: Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")

    fun isSignedIn(): Boolean = isActive

    private companion object {
        const val PREFERENCES_NAME = "subscription"
        const val KEY_ACTIVE = "is_active"
        const val KEY_MANAGEMENT_URL = "management_url"
    }
}
