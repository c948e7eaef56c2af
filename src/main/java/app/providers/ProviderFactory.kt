/*
 * Chooses the remote-config source: Firebase normally, or the local preferences accessor when that
 * accessor reports dev mode enabled. The fallback provider is always a new preferences accessor.
 */
package app.providers

import android.content.Context
import app.remoteconfig.RemoteConfigFirebaseAccessor
import app.remoteconfig.RemoteConfigPrefsAccessor
import config.RemoteConfigAccessor
import config.RemoteConfigPrefs

object ProviderFactory {

    fun createPrimaryProvider(context: Context): RemoteConfigAccessor {
        // A preferences accessor is built on every call, even when only its dev-mode flag is
        // needed.
        val localConfigAccessor = RemoteConfigPrefsAccessor(context)
        return if (!localConfigAccessor.isDevModeEnabled()) {
            RemoteConfigFirebaseAccessor()
        } else {
            localConfigAccessor
        }
    }

    fun createFallbackProvider(context: Context): RemoteConfigPrefs = RemoteConfigPrefsAccessor(context)
}
