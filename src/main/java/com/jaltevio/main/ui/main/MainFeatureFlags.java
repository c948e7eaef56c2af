/*
 * Reports the main feature as enabled; isEnabled returns true unconditionally.
 */
package com.jaltevio.main.ui.main;

public final class MainFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
