/*
 * A callback that receives a PushSubscriptionChange holding the previous and current data.
 */
package push.subscription

interface PushSubscriptionObserver {

    fun onPushSubscriptionChange(state: PushSubscriptionChange)
}
