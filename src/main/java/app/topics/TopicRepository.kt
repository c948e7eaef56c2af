/*
 * Reads followed tags and selected topics through MirrorDatabaseHelper. Both reads share readAll,
 * which walks a cursor into a list and then closes it.
 */
package app.topics

import android.database.Cursor
import app.mirror.MirrorDatabaseHelper
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.Topic

/** The topics that the app kept in its old SQLite database. */
interface TopicRepository {

    fun tags(): List<Tag>

    fun getTopics(): List<Topic>

    class SqlTopicRepository(private val databaseHelper: MirrorDatabaseHelper) : TopicRepository {

        // use closes the cursor even if reading a row throws; a query with no rows gives an empty
        // list.
        private fun <T> readAll(cursor: Cursor, read: (Cursor) -> T): List<T> = cursor.use {
            val items = mutableListOf<T>()
            while (it.moveToNext()) items.add(read(it))
            items
        }

        // Only rows with tag_followed = 1 are returned, so isFollowed is set to true without being
        // read. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
        override fun tags(): List<Tag> =
            readAll(databaseHelper.queryTable("tag_table", null, "tag_followed = 1", null, null, null, null)) { cursor ->
                Tag(
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("tag_id")),
                    name = cursor.getString(cursor.getColumnIndexOrThrow("tag_name")),
                    isFollowed = true,
                )
            }

        // Same pattern: only selected rows come back, so isSelected is true, and the type text
        // goes through Topic.Type.fromValue.
        override fun getTopics(): List<Topic> =
            readAll(databaseHelper.queryTable("topic_table", null, "topic_selected = 1", null, null, null, null)) { cursor ->
                Topic(
                    key = cursor.getString(cursor.getColumnIndexOrThrow("topic_key")),
                    name = cursor.getString(cursor.getColumnIndexOrThrow("topic_name")),
                    type = Topic.Type.fromValue(cursor.getString(cursor.getColumnIndexOrThrow("topic_type"))),
                    url = cursor.getString(cursor.getColumnIndexOrThrow("topic_url")),
                    isSelected = true,
                )
            }
    }
}
