package app.news.api

import kotlinx.coroutines.flow.FlowCollector

internal class MirrorDatabaseDeleter(
    private val migrationAccessor: MigrationAccessor,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Drop the old database and record that the migration is complete
        migrationAccessor.context.deleteDatabase("MirrorDatabase.db")
        migrationAccessor.migrationSharedPref.clearShouldMigrateData()
    }
}
