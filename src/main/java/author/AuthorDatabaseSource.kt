/*
 * Loads followed authors from the local SQLite table author_table through the database helper.
 * getFollowedAuthors runs the query, readAuthors walks the cursor and closes it, and readAuthor
 * maps the current row's columns to an Author.
 */
package author

import android.database.Cursor
import com.jaltevio.domain.model.Author
import app.mirror.MirrorDatabaseHelper
import util.BooleanConverter

class AuthorDatabaseSource(
    private val databaseHelper: MirrorDatabaseHelper
) : AuthorSource {

    /**
     * Closes the cursor on both paths, so callers must not reuse it. A query with no rows yields
     * an empty list without moving the cursor.
     */
    private fun readAuthors(cursor: Cursor): List<Author> {
        return if (cursor.count == 0) {
            cursor.close()
            emptyList()
        } else {
            // Rows are read from first to last, so the list keeps the query's row order.
            cursor.moveToFirst()
            val authors = mutableListOf<Author>()
            while (!cursor.isAfterLast) {
                authors.add(readAuthor(cursor))
                cursor.moveToNext()
            }
            cursor.close()
            authors
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing from the
     * result. The followed flag is stored as an int and converted by BooleanConverter.
     */
    private fun readAuthor(cursor: Cursor): Author {
        return Author(
            authorId = cursor.getString(cursor.getColumnIndexOrThrow("author_id")),
            authorName = cursor.getString(cursor.getColumnIndexOrThrow("author_name")),
            authorImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("author_image_url")),
            jobTitle = cursor.getString(cursor.getColumnIndexOrThrow("author_job_title")),
            authorBio = cursor.getString(cursor.getColumnIndexOrThrow("author_bio")),
            isFollowed = BooleanConverter.toBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("author_followed"))),
            -1L
        )
    }

    override fun getFollowedAuthors(): List<Author> {
        val db = databaseHelper.readableDatabase
        // Null columns selects every column, which readAuthor needs for its named lookups.
        val cursor = db.query("author_table",
            null,
            "author_followed = 1",
            null, null, null, null
        )
        return readAuthors(cursor)
    }

    companion object
}
