/*
 * Declares a contract for reading and changing app-wide flags, sync state, a retry limit, an
 * encryption key and an installation identifier. Some flags, such as first launch, accepted terms
 * and debug mode, can only be read, while others have matching setters. The cache, token, sync and
 * reset calls are commands whose effects come only from the implementation.
 */
package auth2

/**
 * AppSettings - A collection of app settings and flags.
 */
interface AppSettings {
    fun isFirstLaunch(): Boolean
    fun hasAcceptedTerms(): Boolean
    fun isNotificationsEnabled(): Boolean
    fun isAnalyticsEnabled(): Boolean
    fun isSsoEnabled(): Boolean
    fun isRememberMeEnabled(): Boolean
    fun isOfflineModeEnabled(): Boolean
    fun isDebugMode(): Boolean
    fun getInstallationIdentifier(): String?
    fun getVersion(): Int

    fun clearCache()
    fun isSyncing(): Boolean
    fun isSyncEnabled(): Boolean
    fun setLastSyncTime(date: Long)
    fun setRetryLimit(limit: Int)
    /**
     * The key is nullable here and in getEncryptionKey, so callers must handle its absence.
     */
    fun setEncryptionKey(byteArray: ByteArray?)
    fun getRetryCount(): Int
    fun getEncryptionKey(): ByteArray?
    fun startSync()
    fun stopSync()
    fun setOfflineModeEnabled(enabled: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun clearTokens()
    fun reset()
    fun setAnalyticsEnabled(enabled: Boolean)
    fun setSsoEnabled(enabled: Boolean)
    fun setInstallationIdentifier(installationIdentifier: String?)
}
