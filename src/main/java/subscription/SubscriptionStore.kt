package subscription

import com.jaltevio.subscription.ui.view.SideEffect
import com.jaltevio.subscription.ui.view.SubscriptionEvent
import com.jaltevio.subscription.ui.view.SubscriptionUiState
import na.d_2

internal interface SubscriptionStore :
    d_2<SubscriptionEvent, SubscriptionUiState, SideEffect>
