/*
 * Lets Hilt's component inject members into a SavedArticlesFragment; the base class calls it once
 * on attach.
 */
package com.jaltevio.savedarticles.ui;

public interface SavedArticlesFragmentInjector {
  void inject(SavedArticlesFragment actualInstance);
}
