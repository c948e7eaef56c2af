/*
 * Declares one inject operation that takes an ArticleCommentsFragment.
 */
package com.jaltevio.articlecomments.ui;

public interface ArticleCommentsFragmentInjector {
  void inject(ArticleCommentsFragment fragment);
}
