package app.auth.login

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the stored refresh token for [key], or an empty string when none is stored. */
class RefreshTokenFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { preferences ->
            collector.emit(preferences[key] ?: "")
        }
    }
}
