/*
 * Reads and writes the Realm links between users and saved articles. Reads copy the query results
 * into plain lists. Each write method puts all its ids into one Realm write transaction, so a
 * batch commits together or, if the block throws, not at all.
 */
package savedarticles

import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import io.realm.kotlin.Realm

class SavedArticlesDao(private val realm: Realm) {

    fun getAll(): List<SavedArticlesDbo> =
        realm.query(SavedArticlesDbo::class).find().toList()

    /**
     * userId is passed as the $0 query argument rather than built into the query text.
     */
    fun getSavedArticleDbos(userId: String): List<SavedArticlesDbo> =
        realm.query(SavedArticlesDbo::class, "userId == $0", userId).find().toList()

    // Links each stored article to the user once; ids of articles that are not stored are skipped.
    suspend fun insertSavedArticles(articleIds: List<String>, userId: String) {
        realm.write {
            articleIds.forEach { articleId ->
                val article = query(ArticleDbo::class, "id == $0", articleId).first().find() ?: return@forEach
                // An article that is already linked to this user gets no second link.
                if (query(SavedArticlesDbo::class, "articleDbo.id == $0 AND userId == $1", articleId, userId).first().find() == null) {
                    copyToRealm(SavedArticlesDbo().apply {
                        this.articleDbo = article
                        this.userId = userId
                    })
                }
            }
        }
    }

    /**
     * Removes each link of every given id for this user; an id with no link deletes nothing, and
     * other users' links stay.
     */
    suspend fun deleteSavedArticles(articleIds: List<String>, userId: String) {
        realm.write {
            articleIds.forEach { articleId ->
                delete(query(SavedArticlesDbo::class, "articleDbo.id == $0 AND userId == $1", articleId, userId))
            }
        }
    }
}
