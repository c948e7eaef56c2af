/*
 * Opens the SQLite file MirrorDatabase.db with foreign keys enforced and runs generic read queries
 * on any named table. SQLiteOpenHelper calls onConfigure before any schema step and onOpen after
 * it, so both settings apply on every open.
 */
package app.mirror

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import app.domain.PreferenceWriter

class MirrorDatabaseHelper(
    context: Context,
    private val crashlyticsLogger: PreferenceWriter
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * This runs before onCreate, onUpgrade or onOpen, so constraints already hold during any
     * schema work.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        if (!db.isReadOnly) {
            db.execSQL(DATABASE_NOT_READ_ONLY)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    fun queryTable(
        tableName: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        sortOrder: String?
    ): Cursor {
        // The table name goes in verbatim as the FROM clause, and every other argument passes
        // straight to query, where null leaves that clause out.
        val builder = SQLiteQueryBuilder().apply {
            tables = tableName
        }
        return builder.query(
            this.readableDatabase,
            projection,
            selection,
            selectionArgs,
            groupBy,
            having,
            sortOrder
        )
    }

    companion object {
        private const val DATABASE_NAME = "MirrorDatabase.db"

        private const val DATABASE_NOT_READ_ONLY = "PRAGMA foreign_keys=ON;"

        private const val DATABASE_VERSION = 36
    }
}
