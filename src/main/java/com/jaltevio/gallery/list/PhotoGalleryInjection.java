/*
 * Copies a supplied placeholder provider into a gallery fragment's placeholderProvider field,
 * replacing any earlier value.
 */
package com.jaltevio.gallery.list;

import view.placeholder.PlaceholderProvider;

public final class PhotoGalleryInjection {
  public static void injectFragmentField(PhotoGalleryFragment fragment,
      PlaceholderProvider placeholderProvider) {
    fragment.placeholderProvider = placeholderProvider;
  }
}
