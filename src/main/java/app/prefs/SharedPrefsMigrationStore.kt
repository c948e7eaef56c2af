package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPrefsMigrationStore(
    private val context: Context,
) : MigrationStore {
  /**
   * A stash of all data that's used for migration purposes and checks
   */
  private val migrationPrefs: SharedPreferences
    get() = context.getSharedPreferences("migration_preferences", Context.MODE_PRIVATE)

  /**
   * Check if this is the first launch
   */
  override fun isFirstLaunch(): Boolean = migrationPrefs.getBoolean("mynews_first_launch", true)

  /**
   * Clear the first launch marker
   */
  override fun clearFirstLaunch() =
    migrationPrefs.edit { putBoolean("mynews_first_launch", false) }

  /**
   * Record that SQL data was present
   */
  override fun markSqlDataPresent() = migrationPrefs.edit { putBoolean("was_sql_data_present", true) }

  /**
   * Whether SQL data was present
   */
  override fun wasSqlDataPresent(): Boolean = migrationPrefs.getBoolean("was_sql_data_present", false)

  /**
   * Whether the saved articles need to be migrated
   */
  override fun shouldMigrateSavedArticles(): Boolean {
    return migrationPrefs.getBoolean("should_migrate_saved_articles", true)
  }

  /**
   * Mark the save article migration as complete
   */
  override fun clearShouldMigrateSavedArticles() {
    migrationPrefs.edit { putBoolean("should_migrate_saved_articles", false) }
  }

  /**
   * Whether the data needs to be migrated
   */
  override fun shouldMigrateData(): Boolean {
    return migrationPrefs.getBoolean("should_migrate_data", true)
  }

  /**
   * Mark the data migration as complete
   */
  override fun clearShouldMigrateData() {
    migrationPrefs.edit { putBoolean("should_migrate_data", false) }
  }
}
