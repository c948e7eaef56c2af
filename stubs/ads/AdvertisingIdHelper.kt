// Stands in for the ad SDK's advertising-ID helper (Google Play services' AdvertisingIdClient): a random ID kept on the device.
package ads

import advert.AdvertInitializer
import android.content.Context
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class AdvertisingIdHelper : AdvertInitializer {
    private val id = MutableStateFlow<String?>(null)

    override val advertId: String? get() = id.value

    override suspend fun initialize(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_ID, it).apply()
        }
        id.value = stored
    }

    override fun getConfigFlow(): Flow<String> = id.filterNotNull()

    private companion object {
        const val PREFS = "advertising_id"
        const val KEY_ID = "id"
    }
}
