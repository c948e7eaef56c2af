/*
 * Declares one inject operation that takes a TalreNoFragment.
 */
package com.jaltevio.articlecomments.ui;

public interface TalreNoFragmentInjector {
  void inject(TalreNoFragment fragment);
}
