/*
 * Calls the given callback once for every SSO event received, whatever the event contains.
 */
package article.detail

import com.jaltevio.domain.model.auth.SsoEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LoginCollector(
    private val onLogin: () -> Unit
) : FlowCollector<SsoEvent> {
    override suspend fun emit(value: SsoEvent) {
        onLogin()
    }
}
