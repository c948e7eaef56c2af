/*
 * Home feed switch: isEnabled returns true on every call.
 */
package com.jaltevio.topic.ui.homefeed;

public final class HomeFeedFlags {
    public static boolean isEnabled() {
        return true;
    }
}
