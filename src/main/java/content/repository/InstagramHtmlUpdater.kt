/*
 * Writes new HTML onto one Instagram content record inside a Realm write transaction.
 */
package content.repository

import com.jaltevio.data.news.db.content.InstagramContentDbo
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

class InstagramHtmlUpdater(private val realm: Realm) {

    private fun setHtmlInWriteBlock(instagramId: String, html: String, writeScope: MutableRealm) {
        // A missing id gives null, so nothing is written; only the first match changes.
        writeScope.query<InstagramContentDbo>("id == $0", instagramId).first().find()
            ?.html = html
    }

    suspend fun updateInstagramHtml(instagramId: String, html: String) {
        realm.write {
            setHtmlInWriteBlock(instagramId, html, this)
        }
    }
}
