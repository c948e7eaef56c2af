/*
 * Implements BookmarksDatabase on Room with a single bookmarks table. createOpenHelper gives Room
 * a delegate that creates, drops and validates schema version 3 and forwards lifecycle events to
 * registered callbacks. The SQLite helper factory from the configuration opens the actual file.
 * clearAllTables empties the table and reclaims space. bookmarksDao lazily creates one shared DAO,
 * and the invalidation tracker watches bookmarks so observers learn of writes.
 */
package com.jaltevio.data.news.room;

import androidx.room.InvalidationTracker;

import app.bookmarks.BookmarkDao;
import app.bookmarks.BookmarkDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BookmarksDatabase_Impl extends BookmarksDatabase {
  private volatile BookmarkDao _bookmarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 3 is compared with the stored database version to decide whether onCreate or a
    // migration path runs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // AUTOINCREMENT on _id makes SQLite assign ids itself and never reuse ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`article_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index lets a given user_id hold a given article_id only once; a second insert
        // of the same pair fails unless the DAO's conflict strategy ignores or replaces it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmarks_article_id_user_id` ON `bookmarks` (`article_id`, `user_id`)");
        // room_master_table keeps the identity hash in a single fixed row; later opens compare it
        // with the hash passed below to detect a schema change that kept the same version.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b532203feaea73b3a4ae676c3ee9b0e7')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only bookmarks is dropped, and registered callbacks are then told of the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        final List<? extends RoomDatabase.Callback> _callbacks = BookmarksDatabase_Impl.this.mCallbacks;
        // mCallbacks is null when no callbacks were registered, so every forwarding loop is
        // guarded.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = BookmarksDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised and before
        // callbacks run, so both work against the open database.
        BookmarksDatabase_Impl.this.mDatabase = db;
        BookmarksDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = BookmarksDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room clears its full-text-search sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, affinity, not-null flag, primary-key position, default and
        // origin; position 0 means not in the key, and only _id has position 1.
        _columnsBookmarks.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(1);
        _indicesBookmarks.add(new TableInfo.Index("index_bookmarks_article_id_user_id", true, Arrays.asList("article_id", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        // The live table's columns, foreign keys and indices are read and compared with the
        // expected description; any difference, such as a missing unique index, fails validation
        // with both descriptions in the message, and Room then refuses to open the database.
        final TableInfo _existingBookmarks = TableInfo.read(db, "bookmarks");
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmarks(com.jaltevio.data.news.room.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b532203feaea73b3a4ae676c3ee9b0e7", "47a646d151847d2f924780827d206637");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured SupportSQLiteOpenHelper.Factory builds the helper, so the caller's
    // configuration chooses the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The method writes and vacuums, so calling it on the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Inside a transaction, the DELETE takes effect either fully or not at all.
      _db.execSQL("DELETE FROM `bookmarks`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE still ends the transaction. A full WAL
      // checkpoint then writes changes into the main file. VACUUM, which SQLite rejects inside a
      // transaction, runs only if no outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only bookmarks is observed; there are no views or shadow tables, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmarks");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the list is empty and no specs are required.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    // Links the DAO to the type converters it depends on so Room can check that they were
    // supplied.
    _daoDependencies.put(BookmarkDao.class, BookmarkDao_Impl.getDependencies());
    return _daoDependencies;
  }

  @Override
  public BookmarkDao bookmarksDao() {
    // Double-checked locking: the volatile field lets the fast path return without locking once
    // set, and the second null check under the lock stops two threads from each creating a DAO, so
    // every caller shares one BookmarkDao_Impl.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}
