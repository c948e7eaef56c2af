/*
 * Instantiable flag holder whose static isEnabled unconditionally returns true.
 */
package com.jaltevio.auth.ui.username;

public final class UsernameFlags {

    public UsernameFlags() {}

    public static boolean isEnabled() {
        boolean isEnabled = true;
        return isEnabled;
    }

}
