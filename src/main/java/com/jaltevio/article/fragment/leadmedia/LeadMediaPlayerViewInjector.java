/*
 * Declares one inject operation that takes a ContentLeadMediaView.
 */
package com.jaltevio.article.fragment.leadmedia;

public interface LeadMediaPlayerViewInjector {
  void inject(ContentLeadMediaView view);
}
