/*
 * A Room migration that moves a database file from schema version 1 to version 2 by running a
 * single CREATE TABLE statement. The database implementation lists it in getAutoMigrations, so
 * Room runs it when it opens a version-1 file.
 */
package com.evlarex.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

// Adds the articleNotification table.
final class ArticleNotificationMigration extends Migration {
    public ArticleNotificationMigration() {
        super(1, 2); // Migrate from version 1 to version 2
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The columns, types and defaults here must match createAllTables and onValidateSchema
        // exactly. Otherwise the schema check that runs after the migration reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articleNotification` (" +
                "`articleId` TEXT NOT NULL, " +
                "`headline` TEXT NOT NULL DEFAULT '', " +
                "`title` TEXT NOT NULL DEFAULT '', " +
                "`receivedAt` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                "`isRead` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`articleId`))");
    }
}
