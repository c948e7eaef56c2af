/*
 * Declares one inject operation that takes an ArticleWrapperFragment.
 */
package com.jaltevio.article.ui.wrapper;

public interface ArticleWrapperFragmentInjector {
  void inject(ArticleWrapperFragment fragment);
}
