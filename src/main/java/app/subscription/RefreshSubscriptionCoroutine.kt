/*
 * Callable as a suspend function: each time it is invoked, it asks the given accessor to sync the
 * subscription.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine dedicated to REFRESHING subscriptions
 */
internal class RefreshSubscriptionCoroutine(
    private val accessor: SubscriptionInternalAccessor
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope passed in is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        accessor.syncSubscription()
    }
}
