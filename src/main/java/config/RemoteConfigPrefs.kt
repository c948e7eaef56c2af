/*
 * Remote config reads, plus local writes of booleans and strings and a dev-mode switch. String
 * reads take a default from the caller.
 */
package config

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface RemoteConfigPrefs {
    fun getBoolean(key: String): Boolean
    suspend fun getConfigsFetchedFlow(): Flow<Any>
    fun initialize(appContext: Context, isDebugBuild: Boolean)
    fun isDevModeEnabled(): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun setDevModeEnabled(enabled: Boolean)
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
}
