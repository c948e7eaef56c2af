package app.config

/**
 * Immutable snapshot of static app/build metadata.
 */
data class AppInfo(
    val versionCode: Int,
    val versionName: String,
    val baseUrl: String,
    val isDebug: Boolean
)
