/*
 * Reports the gallery feature as on: isEnabled always returns true.
 */
package com.jaltevio.gallery.list;

public final class GalleryFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
