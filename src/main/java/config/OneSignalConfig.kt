/*
 * Reads both OneSignal app IDs once, at construction, and keeps them.
 */
package config

import android.content.Context
import app.di.StringResourceIds
import settings.OneSignalConfigSource

class OneSignalConfig(
    context: Context
) : OneSignalConfigSource {
    override val productionAppId: String = context.resources.getString(StringResourceIds.one_signal_appId_production)
    override val appId: String
    init {
        val stagingAppId = context.resources.getString(StringResourceIds.one_signal_appId_staging)
        // A non-empty staging ID takes precedence; when the staging resource is empty, appId
        // equals productionAppId.
        appId = if (stagingAppId.isNotEmpty()) stagingAppId else productionAppId
    }
}
