/*
 * Stores and reads MantisDbo records in Realm by id. saveAll deletes any stored record with each
 * item's id before copying the item in, all in one write transaction.
 */
package dao

import com.jaltevio.data.news.db.mantis.MantisDbo
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

class MantisDao(private val realm: Realm) {

    suspend fun saveAll(items: List<MantisDbo>) {
        realm.write {
            items.forEach { item ->
                delete(query<MantisDbo>("id == $0", item.id))
                copyToRealm(item)
            }
        }
    }

    fun findByKey(key: String): MantisDbo? = realm.query<MantisDbo>("id == $0", key).first().find()

    suspend fun clearAll() {
        realm.write { delete(query<MantisDbo>()) }
    }
}
