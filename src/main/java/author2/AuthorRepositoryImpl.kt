/*
 * Stores authors in Realm, where a selected author has an orderIndex and a deselected one has -1.
 * Writes run inside realm.write transactions, while lookups query the realm directly. A newly
 * selected author is placed at the selectedCount the caller passes, and onAuthorRemoved decrements
 * every selected author ranked after the removed position.
 */
package author2

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy

import com.jaltevio.data.news.db.author.AuthorDbo

internal class AuthorRepositoryImpl(private val realm: Realm) : AuthorRepository {

    override suspend fun saveAuthor(authorDbo: AuthorDbo) {
        realm.write {
            upsertAuthor(authorDbo)
        }
    }

    /**
     * Returns null when no author has this id.
     */
    override fun getAuthor(authorId: Long): AuthorDbo? {
        return realm.query(
            AuthorDbo::class,
            "authorId == $0",
            authorId,
        ).first().find()
    }

    override fun getSelectedAuthors(): List<AuthorDbo> {
        return realm
            .query(
                AuthorDbo::class,
                "isSelected == true",
            )
            .find()
            .toList()
    }

    /**
     * A selected author's index becomes selectedCount; for example, passing 2 gives orderIndex 2.
     */
    override suspend fun setAuthorSelection(
        authorId: Long,
        isSelected: Boolean,
        selectedCount: Long,
    ) {
        realm.write {
            updateSelection(
                authorId,
                isSelected,
                selectedCount,
            )
        }
    }

    /**
     * An author that is not found counts as not selected.
     */
    override fun isAuthorSelected(authorId: Long): Boolean {
        return realm
            .query(
                AuthorDbo::class,
                "authorId == $0",
                authorId,
            )
            .first()
            .find()?.isSelected ?: false
    }

    override suspend fun onAuthorRemoved(removedIndex: Long) {
        realm.write {
            shiftIndexesAfterRemoval(removedIndex)
        }
    }

    /**
     * For example, after index 1 is removed, selected authors at 2 and 3 move to 1 and 2, and the
     * author at 0 keeps its index.
     */
    private fun MutableRealm.shiftIndexesAfterRemoval(removedIndex: Long) {
        query(
            AuthorDbo::class,
            "isSelected == true",
        )
            .find()
            .forEach { author ->
                if (author.orderIndex > removedIndex) {
                    author.orderIndex -= 1
                }
            }
    }

    /**
     * With UpdatePolicy.ALL, an object whose primary key already exists is updated rather than
     * rejected.
     */
    private fun MutableRealm.upsertAuthor(authorDbo: AuthorDbo): AuthorDbo =
        copyToRealm(authorDbo, UpdatePolicy.ALL)

    private fun MutableRealm.updateSelection(
        authorId: Long,
        isSelected: Boolean,
        selectedCount: Long,
    ) {
        // If no author has this id, find returns null and the safe calls turn the write into a
        // no-op.
        query(
            AuthorDbo::class,
            "authorId == $0",
            authorId,
        )
            .first()
            .find()
            .apply {
                this?.isSelected = isSelected
            }
            .apply {
                // Deselected authors get an order index of -1
                this?.orderIndex = if (isSelected.not()) -1 else selectedCount
            }
    }
}
