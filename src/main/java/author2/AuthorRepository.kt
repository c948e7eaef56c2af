/*
 * Contract for storing authors and tracking which are selected, along with each one's order index;
 * onAuthorRemoved lets callers close the gap left in that ordering.
 */
package author2

import com.jaltevio.data.news.db.author.AuthorDbo

internal interface AuthorRepository {
    suspend fun saveAuthor(authorDbo: AuthorDbo)

    fun getAuthor(authorId: Long): AuthorDbo?

    fun getSelectedAuthors(): List<AuthorDbo>

    suspend fun setAuthorSelection(
        authorId: Long,
        isSelected: Boolean,
        selectedCount: Long,
    )

    fun isAuthorSelected(authorId: Long): Boolean

    suspend fun onAuthorRemoved(removedIndex: Long)
}
