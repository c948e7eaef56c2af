package app.subscription

import analytics.AppEvent
import analytics.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the [EventBus] that loading the active subscription is complete,
 * carrying whether the subscription is active.
 */
internal class LoadActiveSubscriptionCoroutine(
    private val active: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.emit(AppEvent.SubscriptionActiveEvent(active))
    }
}
