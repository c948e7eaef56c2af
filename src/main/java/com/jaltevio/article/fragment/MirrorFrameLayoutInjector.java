/*
 * Contract that MirrorFrameLayoutBase casts its generated component to in order to inject an
 * ArticleContentView.
 */
package com.jaltevio.article.fragment;

public interface MirrorFrameLayoutInjector {
  void inject(ArticleContentView view);
}
