/*
 * Contract for ad setup with a Context, exposing an optional advertId and a Flow of config
 * strings.
 */
package advert

import android.content.Context

import kotlinx.coroutines.flow.Flow

interface AdvertInitializer {
    val advertId: String?

    suspend fun initialize(context: Context)

    fun getConfigFlow(): Flow<String>
}
