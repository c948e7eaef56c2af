/*
 * Single-method contract that accepts a PhotoGalleryFragment to be injected.
 */
package com.jaltevio.gallery.list;

public interface PhotoGalleryInjector  {
  void injectFragment(PhotoGalleryFragment fragment);
}
