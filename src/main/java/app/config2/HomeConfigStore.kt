/*
 * Contract for saving the home screen config and reading back its items and metadata; the metadata
 * may be absent.
 */
package app.config2

import com.jaltevio.data.news.db.config.HomeConfigDbo
import com.jaltevio.data.news.db.config.HomeConfigItemDbo
import com.jaltevio.data.news.db.config.MetaDbo

interface HomeConfigStore {
    suspend fun saveHomeConfig(homeConfigDbo: HomeConfigDbo)
    suspend fun getHomeConfigItems(): List<HomeConfigItemDbo>
    suspend fun getHomeConfigMeta(): MetaDbo?
}
