/*
 * Declares the single call a component uses to fill a SplashActivity's dependencies.
 */
package com.jaltevio.main.ui.splash;

public interface SplashActivityInjector {
    void inject(SplashActivity splashActivity);
}
