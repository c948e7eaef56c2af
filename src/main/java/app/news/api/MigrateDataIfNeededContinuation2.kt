/*
 * A suspend function object that runs the saved-article migration when invoked, ignoring its Unit
 * argument.
 */
package app.news.api

internal class MigrateDataIfNeededContinuation2(
    private val migrationAccessor: MigrationAccessor,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        migrationAccessor.migrateSavedArticles()
    }
}
