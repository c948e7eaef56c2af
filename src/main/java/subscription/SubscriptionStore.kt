/*
 * Fixes the Store types so that it takes SubscriptionEvent intents, holds SubscriptionUiState, and
 * emits SideEffect labels.
 */
package subscription

import com.jaltevio.subscription.ui.view.SideEffect
import com.jaltevio.subscription.ui.view.SubscriptionEvent
import com.jaltevio.subscription.ui.view.SubscriptionUiState
import com.arkivanov.mvikotlin.core.store.Store

interface SubscriptionStore :
    Store<SubscriptionEvent, SubscriptionUiState, SideEffect>
