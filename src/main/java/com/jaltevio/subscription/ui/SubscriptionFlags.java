/*
 * Feature switch whose isEnabled returns true on every call, reading no configuration.
 */
package com.jaltevio.subscription.ui;

public final class SubscriptionFlags {
    public static boolean isEnabled() {
        return true;
    }
}
