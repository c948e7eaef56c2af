/*
 * Flag holder whose isEnabled unconditionally returns true for every caller.
 */
package com.jaltevio.auth.ui.registeremail;

public final class RegisterEmailFlags {
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }
}
