/*
 * Filtering happens on each collect call, which collects upstream again and drops every value that
 * is not an activity result trigger.
 */
package app.auth.login

import analytics.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only the activity result triggers of [upstream]. */
class SocialLoginEventFlow(
    private val upstream: Flow<Any>,
) : Flow<AppEvent.LoginResult.ActivityResultTrigger> {

    override suspend fun collect(collector: FlowCollector<AppEvent.LoginResult.ActivityResultTrigger>) {
        upstream.collect { value ->
            if (value is AppEvent.LoginResult.ActivityResultTrigger) {
                collector.emit(value)
            }
        }
    }
}
