/*
 * Flag holder whose isEnabled unconditionally returns true for every caller.
 */
package com.jaltevio.auth.ui.updatepassword;

public final class UpdatePasswordFlags {
    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }
}
