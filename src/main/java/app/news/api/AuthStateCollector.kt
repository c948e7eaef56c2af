/*
 * Runs the author and tag migration each time an SSO origin event is collected, and ignores every
 * other event.
 */
package app.news.api

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStateCollector(
    private val migrationAccessor: MigrationAccessor,
) : FlowCollector<SsoEvent> {

    override suspend fun emit(value: SsoEvent) {
        if (value is SsoEvent.OriginEvent) {
            migrationAccessor.migrateAuthorsAndTags()
        }
    }
}
