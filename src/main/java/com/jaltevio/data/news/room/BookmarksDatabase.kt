/*
 * Declares an abstract Room database that exposes a bookmarks DAO, plus a migration from version 2
 * to 3.
 */
package com.jaltevio.data.news.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bookmarks.BookmarkDao

abstract class BookmarksDatabase : RoomDatabase() {
    abstract fun bookmarksDao(): BookmarkDao
    companion object {
        /**
         * Room needs a migration for each version step it upgrades across; this one runs no SQL,
         * so existing version 2 tables and rows carry over unchanged.
         */
        val migration2_3by42 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes between versions 2 and 3.
            }
        }
    }
}
