/*
 * Declares one callback that injects dependencies into a given PhotoGalleryPageFragment.
 */
package com.jaltevio.gallery.detail;

public interface GalleryDetailInjector  {
  void injectFragment(PhotoGalleryPageFragment fragment);
}
