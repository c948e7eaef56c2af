/*
 * Keeps app flags, an installation identifier, a one-shot byte payload and a per-day display
 * counter in one private SharedPreferences file. The method names differ from the keys they use,
 * so some unrelated-looking methods share a key: one writes what another reads. For example,
 * setSsoEnabled feeds isFirstLaunch and clearCache feeds isRememberMeEnabled. Writes go through
 * edit, which applies changes in memory at once and saves them to disk in the background.
 * getVersion reports above 0 only after setLastSyncTime has recorded a display on the current day.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import config.FlavorConfig
import auth2.AppSettings
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class AppPreferences(context: Context, private val config: FlavorConfig) : AppSettings {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        SHAR_PREF_KEY, Context.MODE_PRIVATE
    )
    private val ratePreferences: SharedPreferences = context.getSharedPreferences(
        RATE_SHAR_PREF_KEY,
        Context.MODE_PRIVATE
    )

    /**
     * Defaults to true until setSsoEnabled writes this same key.
     */
    override fun isFirstLaunch(): Boolean {
        return sharedPreferences.getBoolean(TAG_IS_IN_APP_ANIMATIONS_ENABLED, true)
    }

    /**
     * Writes false to the key that isRememberMeEnabled reads, so that method returns false from
     * then on; no other key is cleared.
     */
    override fun clearCache() {
        sharedPreferences.edit {
            putBoolean(IS_FIRST_TIME_ASKING_NOTIFICATION_PERMISSION, false)
        }
    }

    /**
     * True until setOfflineModeEnabled stores a value.
     */
    override fun isOfflineModeEnabled(): Boolean {
        return sharedPreferences.getBoolean(TAG_IS_AIRSHIP_PUSH_CAPABILITY_ON, true)
    }

    override fun setOfflineModeEnabled(enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(TAG_IS_AIRSHIP_PUSH_CAPABILITY_ON, enabled)
        }
    }

    /**
     * With nothing stored, falls back to the flavor's isAdsPrefetchEnabled;
     * setNotificationsEnabled is the method that writes this key.
     */
    override fun isDebugMode(): Boolean {
        return sharedPreferences.getBoolean(TAB_IS_ADS_PREFETCH_ENABLED, config.isAdsPrefetchEnabled)
    }

    /**
     * Stores the value that isNotificationsEnabled reads, which is false until then.
     */
    override fun setAnalyticsEnabled(enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(TAG_IS_ONESIGNAL_PUSH_CAPABILITY_ON, enabled)
        }
    }

    override fun isNotificationsEnabled(): Boolean {
        return sharedPreferences.getBoolean(TAG_IS_ONESIGNAL_PUSH_CAPABILITY_ON, false)
    }

    override fun setNotificationsEnabled(enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(TAB_IS_ADS_PREFETCH_ENABLED, enabled)
        }
    }

    /**
     * False until startSync writes true; no method here writes false to this key.
     */
    override fun isSsoEnabled(): Boolean {
        return sharedPreferences.getBoolean(WAS_ONBOARDING_DISPLAYED, false)
    }

    /**
     * Writes false to the key that isSyncing reads, which otherwise defaults to true.
     */
    override fun clearTokens() {
        sharedPreferences.edit {
            putBoolean(TAG_IS_FIRST_LAUNCH, false)
        }
    }

    /**
     * True once any identifier is stored. putString with null acts as remove, so
     * setInstallationIdentifier(null) turns this false again.
     */
    override fun isAnalyticsEnabled(): Boolean {
        return sharedPreferences.contains(TAG_INSTALLATION_IDENTIFIER)
    }

    override fun setInstallationIdentifier(installationIdentifier: String?) {
        sharedPreferences.edit().putString(TAG_INSTALLATION_IDENTIFIER, installationIdentifier)
            .apply()
    }

    override fun getInstallationIdentifier(): String? =
        sharedPreferences.getString(TAG_INSTALLATION_IDENTIFIER, null)

    override fun isSyncing(): Boolean {
        return sharedPreferences.getBoolean(TAG_IS_FIRST_LAUNCH, true)
    }

    override fun startSync() {
        sharedPreferences.edit {
            putBoolean(WAS_ONBOARDING_DISPLAYED, true)
        }
    }

    override fun isRememberMeEnabled(): Boolean {
        return sharedPreferences.getBoolean(IS_FIRST_TIME_ASKING_NOTIFICATION_PERMISSION, true)
    }

    /**
     * Records the display time and raises the stored count by one, e.g. 2 becomes 3. The count is
     * read before the edit, and both values are then written in one apply.
     */
    override fun setLastSyncTime(date: Long) {
        val count = sharedPreferences.getInt(TAG_SPONSORSHIP_AD_DISPLAY_COUNT, 0)
        val updatedCount = count + 1
        sharedPreferences.edit {
            putLong(TAG_LAST_DISPLAYED_SPONSORSHIP_AD, date)
            putInt(TAG_SPONSORSHIP_AD_DISPLAY_COUNT, updatedCount)
        }
    }

    /**
     * Returns the bytes saved by setEncryptionKey and removes them, so a second call returns null
     * until a new value is stored.
     */
    override fun getEncryptionKey(): ByteArray? {
        val displayedSponsorshipAdData = sharedPreferences.getString(TAG_DISPLAYED_SPONSORSHIP_AD_DATA, null)
        val imageData = displayedSponsorshipAdData?.let { Base64.decode(it, Base64.DEFAULT) }

        sharedPreferences.edit {
            remove(TAG_DISPLAYED_SPONSORSHIP_AD_DATA)
        }

        return imageData
    }

    /**
     * Returns 0 when no display has been recorded; getVersion treats 0 or less as no display.
     */
    fun getLastSponsorshipAdTime(): Long {
        return sharedPreferences.getLong(TAG_LAST_DISPLAYED_SPONSORSHIP_AD, 0)
    }

    override fun setRetryLimit(limit: Int) {
        sharedPreferences.edit {
            putInt(TAG_SPONSORSHIP_AD_DAILY_DISPLAY_LIMIT, limit)
        }
    }

    /**
     * Defaults to 1 when setRetryLimit has never stored a limit.
     */
    override fun getRetryCount(): Int {
        return sharedPreferences.getInt(TAG_SPONSORSHIP_AD_DAILY_DISPLAY_LIMIT, 1)
    }

    /**
     * A null array changes nothing and leaves any earlier value in place. Bytes are kept as a
     * Base64 string because SharedPreferences has no byte array type.
     */
    override fun setEncryptionKey(byteArray: ByteArray?) {
        if (byteArray != null) {
            val key = Base64.encodeToString(byteArray, Base64.DEFAULT)
            sharedPreferences.edit { putString(TAG_DISPLAYED_SPONSORSHIP_AD_DATA, key) }
        }
    }

    /**
     * Writes false to the key that isSyncEnabled reads, which otherwise defaults to true.
     */
    override fun stopSync() {
        sharedPreferences.edit {
            putBoolean(TAG_DISPLAY_HOME_FEED_ANNOUNCEMENT, false)
        }
    }

    /**
     * False while the key is absent; reset removes it, bringing back the default.
     */
    override fun hasAcceptedTerms(): Boolean {
        return sharedPreferences.getBoolean(NOTIFICATION_IN_FEED_PLACEMENT_CONSUMED, false)
    }

    override fun reset() {
        sharedPreferences.edit {
            remove(NOTIFICATION_IN_FEED_PLACEMENT_CONSUMED)
        }
    }

    override fun setSsoEnabled(enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(TAG_IS_IN_APP_ANIMATIONS_ENABLED, enabled)
        }
    }

    override fun isSyncEnabled(): Boolean {
        return sharedPreferences.getBoolean(TAG_DISPLAY_HOME_FEED_ANNOUNCEMENT, true)
    }

    /**
     * Returns how many displays setLastSyncTime counted today, judged by the local calendar in the
     * device's current time zone.
     */
    override fun getVersion(): Int {
        var retryCount = sharedPreferences.getInt(TAG_SPONSORSHIP_AD_DISPLAY_COUNT, 0)

        if (retryCount == 0) {
            return 0
        }

        val lastSponsorshipAdTime = getLastSponsorshipAdTime()
        // A missing display time returns 0 but leaves a positive count stored.
        if (lastSponsorshipAdTime <= 0) {
            return 0
        }

        val currentDate =
            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val sponsorshipAdDisplayDate = Instant.fromEpochMilliseconds(lastSponsorshipAdTime)
            .toLocalDateTime(TimeZone.currentSystemDefault())

        // The stored count only holds for the day of the last display
        if (currentDate.year != sponsorshipAdDisplayDate.year || currentDate.dayOfYear != sponsorshipAdDisplayDate.dayOfYear) {
            // Both year and dayOfYear are compared because day numbers repeat every year. For
            // example, a display on day 40 of last year with count 3 gives 0 today. The stale
            // count is removed, so the next setLastSyncTime starts again from 1.
            retryCount = 0
            sharedPreferences.edit {
                remove(TAG_SPONSORSHIP_AD_DISPLAY_COUNT)
            }
        }

        return retryCount
    }

    companion object {
        private const val SHAR_PREF_KEY = "mirror_common_shar_pref"
        private const val RATE_SHAR_PREF_KEY = "android_rate_pref_file"
        private const val TAB_IS_ADS_PREFETCH_ENABLED = "TAB_IS_ADS_PREFETCH_ENABLED"
        private const val TAG_IS_IN_APP_ANIMATIONS_ENABLED = "TAG_IS_IN_APP_ANIMATIONS_ENABLED"
        private const val TAG_IS_ONESIGNAL_PUSH_CAPABILITY_ON = "TAG_IS_ONESIGNAL_PUSH_CAPABILITY_ON"
        private const val TAG_IS_AIRSHIP_PUSH_CAPABILITY_ON = "TAG_IS_AIRSHIP_PUSH_CAPABILITY_ON"
        private const val TAG_INSTALLATION_IDENTIFIER = "TAG_INSTALLATION_IDENTIFIER"
        private const val TAG_DISPLAYED_SPONSORSHIP_AD_DATA = "TAG_DISPLAYED_SPONSORSHIP_AD_DATA"
        private const val TAG_LAST_DISPLAYED_SPONSORSHIP_AD = "TAG_LAST_DISPLAYED_SPONSORSHIP_AD"
        private const val TAG_SPONSORSHIP_AD_DISPLAY_COUNT = "TAG_SPONSORSHIP_AD_DISPLAY_COUNT"
        private const val TAG_SPONSORSHIP_AD_DAILY_DISPLAY_LIMIT = "TAG_SPONSORSHIP_AD_DAILY_DISPLAY_LIMIT"
        private const val TAG_IS_FIRST_LAUNCH = "TAG_IS_FIRST_LAUNCH"
        private const val TAG_DISPLAY_HOME_FEED_ANNOUNCEMENT = "TAG_DISPLAY_HOME_FEED_ANNOUNCEMENT"
        private const val NOTIFICATION_IN_FEED_PLACEMENT_CONSUMED = "NOTIFICATION_IN_FEED_PLACEMENT_CONSUMED"
        private const val IS_FIRST_TIME_ASKING_NOTIFICATION_PERMISSION = "IS_FIRST_TIME_ASKING_NOTIFICATION_PERMISSION"
        private const val WAS_ONBOARDING_DISPLAYED = "WAS_ONBOARDING_DISPLAYED"
    }
}
