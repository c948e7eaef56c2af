package auth2

/**
 * AppSettings - A collection of app settings and flags.
 */
interface AppSettings {
    val isFirstLaunch: Boolean
    val hasAcceptedTerms: Boolean
    val isNotificationsEnabled: Boolean
    val isAnalyticsEnabled: Boolean
    val isSsoEnabled: Boolean
    val isRememberMeEnabled: Boolean
    val isOfflineModeEnabled: Boolean
    val isDebugMode: Boolean
    val installationIdentifier: String
    val version: Int

    fun clearCache()
    val isSyncing: Boolean
    val hasSyncedOnce: Boolean
    fun setLastSyncTime(date: Long)
    fun setRetryLimit(limit: Int)
    fun setEncryptionKey(byteArray: ByteArray)
    val retryCount: Int
    val encryptionKey: ByteArray
    fun startSync()
    fun stopSync()
    fun setOfflineModeEnabled(enabled: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun clearTokens()
    fun reset()
    fun setAnalyticsEnabled(enabled: Boolean)
    fun setSsoEnabled(enabled: Boolean)
    fun setInstallationIdentifier(installationIdentifier: String)
}
