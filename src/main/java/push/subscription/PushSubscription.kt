/*
 * An identifiable push subscription with a nullable token, an opt-in state, opt actions and
 * observers.
 */
package push.subscription

interface PushSubscription : Identifiable {

    val token: String?

    val optedIn: Boolean

    fun addObserver(observer: PushSubscriptionObserver)

    fun removeObserver(observer: PushSubscriptionObserver)

    fun optIn()

    fun optOut()
}
