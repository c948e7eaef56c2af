package app.topics

import app.mirror.MirrorDatabaseHelper

/** The topics that the app kept in its old SQLite database. */
interface TopicRepository {

    class SqlTopicRepository(private val databaseHelper: MirrorDatabaseHelper) : TopicRepository
}
