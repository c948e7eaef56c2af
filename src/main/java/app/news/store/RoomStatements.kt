package app.news.store

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/** Runs a statement of the news database's DAOs in a Room transaction, so that the DAOs' flows see the change. */
internal suspend fun RoomDatabase.write(sql: String, vararg args: Any?) {
    CoroutinesRoom.execute(this, true, Callable {
        runInTransaction(Callable {
            val statement = compileStatement(sql)
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeUpdateDelete()
        })
    })
}

/** The rows of a query of the news database's DAOs, each read by [row]. */
internal fun <T> RoomDatabase.read(sql: String, args: Array<out Any?>, row: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { cursor ->
        val rows = mutableListOf<T>()
        while (cursor.moveToNext()) {
            rows.add(row(cursor))
        }
        rows
    }
