/*
 * Topic page switch whose isEnabled returns true on every call.
 */
package com.jaltevio.topic.ui.page;

public final class TopicFlags {
    public static boolean isEnabled() {
        return true;
    }
}
