package config

import android.content.Context
import kotlinx.coroutines.flow.Flow

/** Where the app reads its remote config flags: Firebase, or the developer's local values in dev mode. */
interface RemoteConfigAccessor {
    fun getBoolean(key: String): Boolean
    /**
     * A suspend function, so it must be called from a coroutine.
     */
    suspend fun getConfigsFetchedFlow(): Flow<Any>
    fun initialize(appContext: Context, isDebugBuild: Boolean)
}
