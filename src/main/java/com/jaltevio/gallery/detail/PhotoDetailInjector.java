/*
 * Declares one callback that injects dependencies into a given PhotoDetailFragment.
 */
package com.jaltevio.gallery.detail;

public interface PhotoDetailInjector  {
  void injectFragment(PhotoDetailFragment fragment);
}
