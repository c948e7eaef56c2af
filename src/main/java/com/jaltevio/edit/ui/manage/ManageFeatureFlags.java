/*
 * Reports the feature as on: isEnabled always returns true.
 */
package com.jaltevio.edit.ui.manage;

public final class ManageFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
