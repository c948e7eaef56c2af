/*
 * Sealed state type for splash initialization whose only case is LoadConfig.
 */
package com.jaltevio.main.ui.splash.initialization

sealed class SplashInitializationState {
    data object LoadConfig : SplashInitializationState()
}
