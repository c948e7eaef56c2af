package advert

import android.content.Context

import flow.DataFlow

interface AdvertInitializer {
    suspend fun initialize(context: Context)

    fun getConfigFlow(): DataFlow<String>
}
