/*
 * Keeps a per-install id in a DataStore file named feliz_prefs and exposes it as a flow. Each
 * distinct snapshot is mapped to an InstanceId. When the key is missing, getAndSetInstanceId
 * supplies a random UUID, and once that is saved, DataStore emits a new snapshot that carries the
 * stored id.
 */
package feliz.prefs

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import identity.InstanceId
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import feliz.prefs.PrefsKeys.instanceIdKey

class FelizPrefsDataSource(private val context: Context) {

    /**
     * No dispatcher is given, so launched writes run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler {
            // A corrupt file is replaced by empty preferences, which then leads to a new id.
            emptyPreferences()
        },
        migrations = emptyList(),
        scope = scope,
        produceFile = { context.preferencesDataStoreFile("feliz_prefs") }
    )

    val instanceId: Flow<InstanceId> = dataStore
        .data
        .distinctUntilChanged()
        .map {
            InstanceId(
                id = it[instanceIdKey] ?: getAndSetInstanceId()
            )
        }

    // Returns a fresh id right away and stores it in the background
    private fun getAndSetInstanceId(): String {
        val result = UUID.randomUUID().toString()
        scope.launch {
            dataStore.edit {
                it[instanceIdKey] = result
            }
        }
        return result
    }
}
