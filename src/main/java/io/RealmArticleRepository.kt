/*
 * Stores and reads news articles in a Realm database. It looks them up by id, by owner URL or by a
 * list of ids, and it writes read status and full article updates. Reads query the injected realm
 * directly, while writes run inside realm.write transactions. updateArticle reads the stored
 * article first to keep its read flag. It then swaps the article's tags and authors for their
 * stored versions before upserting.
 */
package io

import auth2.SessionManager2
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.data.news.db.author.AuthorDbo
import com.jaltevio.data.news.db.tag.TagDbo
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList

internal class RealmArticleRepository(
    private val realm: Realm,
    private val loginRepository: SessionManager2,
) : ArticleRepository {

    /**
     * True only when userId is non-null, the stored article has a saved entry with that userId,
     * and the session manager reports authentication; a missing article gives false.
     */
    override fun isSavedByUser(
        articleId: String,
        userId: String?
    ): Boolean =
        findArticleById(articleId)
            ?.savedArticleDbos
            ?.firstOrNull {  it.userId == userId } != null && userId != null && loginRepository.isAuthenticated()

    override fun getAllArticles(): List<ArticleDbo> =
        realm.query(ArticleDbo::class).find().toList()

    override fun findArticlesByIds(articleIds: List<String>): List<ArticleDbo> {
        // Builds a quoted set literal for the ANY query, e.g. ids a and b become { "a", "b" }.
        val ids = articleIds.joinToString(prefix = "{ ", separator = ", ", postfix = " }") {
            "\"$it\""
        }
        return realm
            .query(ArticleDbo::class, "id == ANY $ids")
            .find()
            .toList()
    }

    override suspend fun setReadStatus(
        id: String,
        isRead: Boolean
    ) = realm.write {
        // first() limits the result to one match; a missing id makes the write a no-op.
        val article = query(ArticleDbo::class, "id == $0", id).first().find()
        article?.isRead = isRead
    }

    override suspend fun updateArticle(articleDbo: ArticleDbo) {
        // Read before the transaction so the stored read flag survives the overwrite; an article
        // not yet stored defaults to unread.
        val matchingArticle = findArticleById(articleDbo.articleId)

        realm.write {
            val allAuthors = loadAllAuthors()
            val allTags = loadAllTags()
            // UpdatePolicy.ALL overwrites an existing object with the same primary key instead of
            // failing on it.
            copyToRealm(
                articleDbo.apply {
                    isRead = matchingArticle?.isRead ?: false

                    tags = resolveTags(this, allTags).toRealmList()

                    // The primary tag becomes this transaction's live copy of the stored tag with
                    // the same id; without a match it stays as given.
                    primaryTag = allTags.find {
                        primaryTag?.id == it.id
                    }?.run { findLatest(this) } ?: primaryTag

                    authors = resolveAuthors(this, allAuthors).toRealmList()
                },
                UpdatePolicy.ALL
            )
        }
    }

    // Swaps each tag of the article for the latest stored version of a matching tag, if any.
    private fun MutableRealm.resolveTags(
        articleDbo: ArticleDbo,
        tags: List<TagDbo>
    ): List<TagDbo> {

        return articleDbo.tags.map { originalTag ->
            tags.find {
                // findLatest turns the frozen query result into this transaction's live copy,
                // which is what gets linked to the article.
                findLatest(it)?.id == originalTag.id
            }?.run { findLatest(this) } ?: originalTag
        }
    }

    private fun loadAllTags() =
        realm.query(TagDbo::class).find().toList()

    // Swaps each author of the article for the latest stored version of a matching author, if any.
    private fun MutableRealm.resolveAuthors(
        articleDbo: ArticleDbo,
        authors: List<AuthorDbo>
    ): List<AuthorDbo> {

        return articleDbo.authors.map { originalAuthor ->
            authors.find {
                findLatest(it)?.authorId == originalAuthor.authorId
            }?.run { findLatest(this) } ?: originalAuthor
        }
    }

    private fun loadAllAuthors() =
        realm.query(AuthorDbo::class).find().toList()

    override fun partitionByExistence(articleIds: List<String>): Pair<List<ArticleDbo>, List<String>> {
        val foundArticles = findArticlesByIds(articleIds)
        val foundIds: List<String> = foundArticles.map { it.articleId }
        // removeAll drops every occurrence of each found id, so duplicated requested ids never
        // appear as missing.
        val missingIds = articleIds.toMutableList().also { it.removeAll(foundIds) }
        return Pair(foundArticles, missingIds.toList())
    }

    override fun findArticleById(id: String): ArticleDbo? =
        realm.query(ArticleDbo::class, "id == $0", id)
            .first()
            .find()

    /**
     * Matches either field, so the first result may come from the owner URL alone even when the id
     * differs.
     */
    @Suppress("DEPRECATION")
    override fun findByIdOrOwnerUrl(
        articleId: String,
        articleOwnerUrl: String
    ): ArticleDbo? =
        realm.query(ArticleDbo::class, "id == $0 OR ownerUrl == $1", articleId, articleOwnerUrl)
            .first()
            .find()
}
