/*
 * Tracks a pending migration flag and runs the migration when needed, with a login-event binding.
 */
package app.repository

interface SyncState {
    fun isMigrated(): Boolean
    fun clearMigrationFlag()
    suspend fun bindLoginEventForMigration()
    fun resetPendingMigration()
    fun hasPendingMigration(): Boolean
    suspend fun migrateDataIfNeeded()
}
