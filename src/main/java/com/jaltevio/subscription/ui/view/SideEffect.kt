package com.jaltevio.subscription.ui.view

/** What the subscription store tells its view once. */
sealed class SideEffect {
    data object Dismiss : SideEffect()
}
