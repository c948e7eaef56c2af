/*
 * A Room database implementation for two tables, articleEngagement and articleNotification, at
 * schema version 2. createOpenHelper wraps a delegate whose callbacks create, drop, validate and
 * open the schema. Room calls createAllTables on a fresh file, and on a version-1 file it runs the
 * migrations from getAutoMigrations and then checks the result with onValidateSchema. onOpen
 * stores the handle in mDatabase and starts the invalidation tracker, which watches the same two
 * tables. Each DAO getter lazily builds one implementation, and clearAllTables empties both tables
 * inside one transaction.
 */
package com.evlarex.database;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.news.store.ArticleEngagementDao;
import app.news.store.ArticleEngagementDaoImpl;
import app.news.store.ArticleNotificationDao;
import app.news.store.ArticleNotificationDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JaltevioNewsDatabase_Impl extends JaltevioNewsDatabase {
  // Volatile so that a DAO published by one thread inside the synchronized block is seen fully
  // built by threads that read it without the lock.
  private volatile ArticleEngagementDao _articleEngagementDao;

  private volatile ArticleNotificationDao _articleNotificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 2 is the schema version. The first hash string is the identity hash
    // that Room compares with the value stored in room_master_table to decide whether an existing
    // file matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column definitions must stay identical to the TableInfo entries in onValidateSchema,
        // because validation compares them field by field.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articleEngagement` (`articleId` TEXT NOT NULL, `headline` TEXT NOT NULL DEFAULT '', `createdAt` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `updatedAt` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `openedComments` INTEGER NOT NULL DEFAULT 0, `commentInteractions` INTEGER NOT NULL DEFAULT 0, `shares` INTEGER NOT NULL DEFAULT 0, `views` INTEGER NOT NULL DEFAULT 0, `scrollDepth` INTEGER NOT NULL DEFAULT 0, `tagsViewed` INTEGER NOT NULL DEFAULT 0, `authorsViewed` INTEGER NOT NULL DEFAULT 0, `imagesViewed` INTEGER NOT NULL DEFAULT 0, `videosViewed` INTEGER NOT NULL DEFAULT 0, `linksOpened` INTEGER NOT NULL DEFAULT 0, `savedArticle` INTEGER NOT NULL DEFAULT 0, `recommendationsOpened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`articleId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `articleNotification` (`articleId` TEXT NOT NULL, `headline` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `receivedAt` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `isRead` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`articleId`))");
        // Row 42 of this table records the identity hash. INSERT OR REPLACE keeps exactly one such
        // row even if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2f93414eb073f75442f690f6b75a3e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The tables are dropped first, and only then are callbacks told about the destructive
        // migration, so they see the database without the old tables.
        db.execSQL("DROP TABLE IF EXISTS `articleEngagement`");
        db.execSQL("DROP TABLE IF EXISTS `articleNotification`");
        final List<? extends RoomDatabase.Callback> _callbacks = JaltevioNewsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = JaltevioNewsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialised and before the callbacks run, so
        // both work on the handle that was just opened.
        JaltevioNewsDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = JaltevioNewsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Runs after every migration to remove full-text sync triggers. Neither table here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file. The method returns at the first mismatch, so articleNotification is checked only
      // when articleEngagement already matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsArticleEngagement = new HashMap<String, TableInfo.Column>(16);
        // The TableInfo.Column arguments are name, type, not-null, primary-key position and
        // default. For example, articleId is TEXT, not null, position 1 of the key and has no
        // default, while the counters below are INTEGER with position 0 and default "0".
        _columnsArticleEngagement.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("headline", new TableInfo.Column("headline", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("openedComments", new TableInfo.Column("openedComments", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("commentInteractions", new TableInfo.Column("commentInteractions", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("views", new TableInfo.Column("views", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("scrollDepth", new TableInfo.Column("scrollDepth", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("tagsViewed", new TableInfo.Column("tagsViewed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("authorsViewed", new TableInfo.Column("authorsViewed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("imagesViewed", new TableInfo.Column("imagesViewed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("videosViewed", new TableInfo.Column("videosViewed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("linksOpened", new TableInfo.Column("linksOpened", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("savedArticle", new TableInfo.Column("savedArticle", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEngagement.put("recommendationsOpened", new TableInfo.Column("recommendationsOpened", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleEngagement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleEngagement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleEngagement = new TableInfo("articleEngagement", _columnsArticleEngagement, _foreignKeysArticleEngagement, _indicesArticleEngagement);
        final TableInfo _existingArticleEngagement = TableInfo.read(db, "articleEngagement");
        // On a mismatch the message shows both the expected and the found layout; Room reports it
        // when validation fails.
        if (!_infoArticleEngagement.equals(_existingArticleEngagement)) {
          return new RoomOpenHelper.ValidationResult(false, "articleEngagement(com.evlarex.database.entities.ArticleEngagementEntity).\n"
                  + " Expected:\n" + _infoArticleEngagement + "\n"
                  + " Found:\n" + _existingArticleEngagement);
        }
        // The initial capacity of 5 matches the five columns put below, just as 16 matches the
        // articleEngagement columns.
        final HashMap<String, TableInfo.Column> _columnsArticleNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsArticleNotification.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleNotification.put("headline", new TableInfo.Column("headline", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleNotification.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleNotification = new TableInfo("articleNotification", _columnsArticleNotification, _foreignKeysArticleNotification, _indicesArticleNotification);
        final TableInfo _existingArticleNotification = TableInfo.read(db, "articleNotification");
        if (!_infoArticleNotification.equals(_existingArticleNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "articleNotification(com.evlarex.database.entities.ArticleNotificationEntity).\n"
                  + " Expected:\n" + _infoArticleNotification + "\n"
                  + " Found:\n" + _existingArticleNotification);
        }
        // Both tables matched, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f2f93414eb073f75442f690f6b75a3e6", "4810273f27e87df8e55eacc08bb6d785");
    // The helper factory from the configuration creates the actual helper, using the context, the
    // file name and the Room callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `articleEngagement`");
      _db.execSQL("DELETE FROM `articleNotification`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction always ends in finally, even when a delete throws. Cleanup then runs after
      // it.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, the outer one is still open here, so VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps are empty and only the two named tables
    // are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "articleEngagement","articleNotification");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<>();
    _autoMigrations.add(new ArticleNotificationMigration());
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the listed migration needs no AutoMigrationSpec.
    Set<Class<? extends AutoMigrationSpec>> Set = new HashSet<>();
    return Set;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter list that its implementation's static
    // getRequiredConverters reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArticleEngagementDao.class, ArticleEngagementDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArticleNotificationDao.class, ArticleNotificationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ArticleEngagementDao articleDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside synchronized(this) ensures only one implementation is created when two threads arrive
    // together.
    if (_articleEngagementDao != null) {
      return _articleEngagementDao;
    } else {
      synchronized(this) {
        if(_articleEngagementDao == null) {
          _articleEngagementDao = new ArticleEngagementDaoImpl(this);
        }
        return _articleEngagementDao;
      }
    }
  }

  @Override
  public ArticleNotificationDao sourceDao() {
    // The same double-checked pattern as articleDao, for the notification DAO, which also receives
    // this database.
    if (_articleNotificationDao != null) {
      return _articleNotificationDao;
    } else {
      synchronized(this) {
        if(_articleNotificationDao == null) {
          _articleNotificationDao = new ArticleNotificationDaoImpl(this);
        }
        return _articleNotificationDao;
      }
    }
  }
}
