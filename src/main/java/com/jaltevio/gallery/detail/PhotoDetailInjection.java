/*
 * Writes the given GalleryIdlingResource straight into a PhotoDetailFragment's
 * galleryIdlingResource field; neither argument is checked.
 */
package com.jaltevio.gallery.detail;

import gallery.GalleryIdlingResource;

public final class PhotoDetailInjection {
  public static void injectFragmentField(PhotoDetailFragment fragment,
      GalleryIdlingResource galleryIdlingResource) {
    fragment.galleryIdlingResource = galleryIdlingResource;
  }
}
