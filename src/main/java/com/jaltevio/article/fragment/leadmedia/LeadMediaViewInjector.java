/*
 * Contract that LeadMediaViewBase casts its generated component to when injecting an
 * OpinionLeadMediaView.
 */
package com.jaltevio.article.fragment.leadmedia;

public interface LeadMediaViewInjector {
  void inject(OpinionLeadMediaView view);
}
