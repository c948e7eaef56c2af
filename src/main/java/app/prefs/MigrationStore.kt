/*
 * Declares paired check-and-clear flags for first launch, earlier SQL data, and pending
 * saved-article and data migrations.
 */
package app.prefs

interface MigrationStore {
    fun isFirstLaunch(): Boolean
    fun clearFirstLaunch()
    fun markSqlDataPresent()
    fun wasSqlDataPresent(): Boolean
    fun shouldMigrateSavedArticles(): Boolean
    fun clearShouldMigrateSavedArticles()
    fun shouldMigrateData(): Boolean
    fun clearShouldMigrateData()
}
