/*
 * UI switch whose isEnabled returns true unconditionally, with no inputs.
 */
package com.jaltevio.subscription.ui;

public final class SubscriptionUiFlags {
    public static boolean isEnabled() {
        return true;
    }
}
