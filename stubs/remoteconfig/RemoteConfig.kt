// Stands in for the Firebase Remote Config SDK wrapper: values from the defaults file, a fetch activates them.
package remoteconfig

import android.content.Context
import java.util.Properties

class RemoteConfig {
    private val defaults = Properties()
    private val active = Properties()
    private var debug = false

    fun initialize(context: Context, isDebug: Boolean) {
        debug = isDebug
        runCatching { context.assets.open(DEFAULTS_FILE).use { defaults.load(it) } }
        synchronized(active) { defaults.forEach { (k, v) -> active.putIfAbsent(k, v) } }
        register(this)
    }

    suspend fun fetch() {
        synchronized(active) { active.putAll(defaults) }
    }

    fun getValue(key: String): String = overrides.getProperty(key) ?: synchronized(active) { active.getProperty(key, "") }

    fun getBoolean(key: String): Boolean = getValue(key).toBoolean()

    companion object {
        private const val DEFAULTS_FILE = "remote_config_defaults.properties"
        private var instance: RemoteConfig? = null

        /** Values that a test sets, over the defaults and the fetched ones (as the Remote Config console would). */
        val overrides = Properties()

        private fun register(config: RemoteConfig) {
            instance = config
        }

        fun keys(): Set<String> = instance?.let { synchronized(it.active) { it.active.stringPropertyNames() } } ?: emptySet()
    }
}
