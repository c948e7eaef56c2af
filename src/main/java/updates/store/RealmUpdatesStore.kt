/*
 * Keeps one UpdatesDbo timestamp. recordUpdate writes the current epoch milliseconds onto the
 * first record matched by TRUEPREDICATE, or inserts a new record, and getLastUpdate reads it back,
 * returning 0 when none exists.
 */
package updates.store

import a10.i_2
import a10.l_2
import com.jaltevio.data.news.db.updates.UpdatesDbo

class RealmUpdatesStore(
    realm: i_2
) : UpdatesStore {

    private val realm = realm

    override suspend fun recordUpdate() {
        realm.o {
            // Update the stored record if one exists, otherwise insert a new one
            val dbo = b(UpdatesDbo::class, "TRUEPREDICATE").first().g()
            if (dbo != null) {
                dbo.lastUpdate = System.currentTimeMillis()
                dbo
            } else {
                m(UpdatesDbo(System.currentTimeMillis()), l_2.ALL)
            }
        }
    }

    override fun getLastUpdate(): Long {
        return realm.b(UpdatesDbo::class, "TRUEPREDICATE").first().g()?.lastUpdate ?: 0L
    }
}
