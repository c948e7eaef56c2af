/*
 * isEnabled always returns true, so code gated on it always runs.
 */
package com.jaltevio.edit.ui.add;

public final class AddTopicsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
