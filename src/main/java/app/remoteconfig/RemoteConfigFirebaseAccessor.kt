/*
 * Sets up Firebase Remote Config, reads booleans from it and signals through a shared flow each
 * time a fetch succeeds. initialize must run first, since it calls FirebaseApp.initializeApp
 * before the lazy remoteConfig is first touched; getConfigsFetchedFlow then hands out a read-only
 * view of that flow.
 */
package app.remoteconfig

import android.content.Context
import com.solrodor.news.R
import config.RemoteConfigAccessor
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RemoteConfigFirebaseAccessor : RemoteConfigAccessor {

    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    /**
     * No replay, so a subscriber sees only signals emitted after it starts collecting.
     */
    private val configsFlow by lazy { MutableSharedFlow<Any>() }

    override suspend fun getConfigsFetchedFlow(): SharedFlow<Any> =
        configsFlow.asSharedFlow()

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override fun initialize(appContext: Context, isDebugBuild: Boolean) {
        FirebaseApp.initializeApp(appContext)
        // Activates values left by an earlier fetch before the new one begins.
        remoteConfig.activate()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(
            DefaultsXmlParser.getDefaultsFromXml(appContext, R.xml.remote_config_defaults) as Map<String, Any>
        )

        // Seconds that must pass since the last fetch before the server is asked again: 0 in
        // debug, 60 otherwise.
        val fetchInterval = if (isDebugBuild) {
            0L
        } else {
            TimeUnit.MINUTES.toSeconds(1)
        }

        remoteConfig.fetch(fetchInterval)
            .addOnSuccessListener {
                onRemoteConfigsFetched()
            }
    }

    @Synchronized
    private fun onRemoteConfigsFetched() {
        remoteConfig.activate()
        // The emit runs in a new main-dispatcher scope, so the lock covers only activate and
        // launch, not the emit.
        CoroutineScope(Dispatchers.Main).launch {
            configsFlow.emit(Any())
        }
    }
}
