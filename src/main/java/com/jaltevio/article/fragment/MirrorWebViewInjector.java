/*
 * Contract that MirrorWebViewBase casts its generated component to in order to inject a
 * MirrorWebView.
 */
package com.jaltevio.article.fragment;

public interface MirrorWebViewInjector {
  void inject(MirrorWebView view);
}
