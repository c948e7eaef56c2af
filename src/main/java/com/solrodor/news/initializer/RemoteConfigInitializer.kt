/*
 * Sets up remote config at startup. It injects RemoteConfig, initializes it on the startup thread
 * with isDebug false, then fetches on a background coroutine. Once the fetch returns, every key
 * from RemoteConfig.keys() is copied into Crashlytics as a custom key.
 */
package com.solrodor.news.initializer

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfig

class RemoteConfigInitializer : Initializer<Unit> {

    @Inject
    lateinit var ioContext: CoroutineDispatcher

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun create(context: Context) {
        initializeRemoteConfig(context)
    }

    private fun initializeRemoteConfig(context: Context) {
        InitializerComponent.getComponent(context)
            .injectRemoteConfigInitializer(this)

        fetchRemoteConfig(context)
    }

    private fun fetchRemoteConfig(context: Context) {
        // Initialization must precede fetch, so it runs before the coroutine is launched.
        remoteConfig.initialize(context, isDebug = false)

        CoroutineScope(ioContext).launch {
            remoteConfig.fetch()

            // Runs only after fetch returns, so the values logged are whatever the fetch left in
            // place.
            logRemoteConfigKeys()
        }
    }

    private fun logRemoteConfigKeys() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Each key's current value becomes a Crashlytics custom key, so later crash reports carry
        // the config values.
        RemoteConfig.keys().forEach { key ->
            crashlytics.setCustomKey(key, remoteConfig.getValue(key))
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            TimberInitializer::class.java,
            DependencyGraphInitializer::class.java
        )
}
