/*
 * Reports the initialization feature as enabled; isEnabled returns true unconditionally.
 */
package com.jaltevio.main.ui.splash.initialization;

public final class InitializationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
