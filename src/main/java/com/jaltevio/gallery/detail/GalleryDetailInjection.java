/*
 * Writes the given PlaceholderProvider straight into a PhotoGalleryPageFragment's
 * placeholderProvider field; neither argument is checked.
 */
package com.jaltevio.gallery.detail;

import view.placeholder.PlaceholderProvider;

public final class GalleryDetailInjection {
  public static void injectFragmentField(PhotoGalleryPageFragment fragment,
      PlaceholderProvider placeholderProvider) {
    fragment.placeholderProvider = placeholderProvider;
  }
}
