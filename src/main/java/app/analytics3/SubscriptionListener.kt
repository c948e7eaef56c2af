/*
 * Subscription events, each tied to its trigger; payment, failure and success also carry the
 * chosen term.
 */
package app.analytics3

import com.jaltevio.domain.util.SubscriptionTrigger

interface SubscriptionListener {
    fun trackPaymentTriggered(trigger: SubscriptionTrigger, term: SubscriptionTerm)

    fun trackFailed(trigger: SubscriptionTrigger, term: SubscriptionTerm, errorCode: Int)

    fun trackSuccess(trigger: SubscriptionTrigger, term: SubscriptionTerm)

    fun trackValuePropOpened(trigger: SubscriptionTrigger)
}
