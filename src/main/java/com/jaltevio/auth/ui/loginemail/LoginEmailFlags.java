/*
 * Flag holder whose isEnabled unconditionally returns true, so callers always see the feature on.
 */
package com.jaltevio.auth.ui.loginemail;

public final class LoginEmailFlags {
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }


}
