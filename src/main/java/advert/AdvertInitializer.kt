package advert

import android.content.Context

import kotlinx.coroutines.flow.Flow

interface AdvertInitializer {
    suspend fun initialize(context: Context)

    fun getConfigFlow(): Flow<String>
}
