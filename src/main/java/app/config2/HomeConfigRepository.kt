/*
 * Stores the home screen configuration in Realm. Saving links each item to a topic already stored
 * under the same key, and reads use the first config record found.
 */
package app.config2

import com.jaltevio.data.news.db.config.ConfigTopicDbo
import com.jaltevio.data.news.db.config.HomeConfigDbo
import com.jaltevio.data.news.db.config.HomeConfigItemDbo
import com.jaltevio.data.news.db.config.MetaDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy

class HomeConfigRepository(private val realm: Realm) : HomeConfigStore {

    override suspend fun saveHomeConfig(homeConfigDbo: HomeConfigDbo) {
        // The topic lookups and the copy run in one write transaction. If no stored topic matches
        // a key, the item keeps its own topic object.
        realm.write {
            homeConfigDbo.homeConfigItems.forEach { item ->
                item.configTopicDbo = query(ConfigTopicDbo::class, "key == $0", item.key).first().find() ?: item.configTopicDbo
            }
            // UpdatePolicy.ALL overwrites stored objects that have the same primary key instead of
            // failing on duplicates.
            copyToRealm(homeConfigDbo, UpdatePolicy.ALL)
        }
    }

    /**
     * TRUEPREDICATE matches every record, and only the first one is read. An empty store yields an
     * empty list.
     */
    override suspend fun getHomeConfigItems(): List<HomeConfigItemDbo> =
        realm.query(HomeConfigDbo::class, "TRUEPREDICATE").first().find()?.homeConfigItems ?: emptyList()

    override suspend fun getHomeConfigMeta(): MetaDbo? =
        realm.query(HomeConfigDbo::class, "TRUEPREDICATE").first().find()?.meta
}
