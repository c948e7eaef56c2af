package app.subscription

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine run while checking if the user has an active subscription.
 * It refreshes the locally held subscription state.
 */
internal class IsSubscribedCoroutine(
    private val accessor: SubscriptionInternalAccessor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        accessor.syncSubscription()
    }
}
