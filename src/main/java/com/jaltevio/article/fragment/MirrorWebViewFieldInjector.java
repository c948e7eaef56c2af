/*
 * Static setters that write a DomainChecker and an Availability directly into two fields of a
 * MirrorWebView, with no null checks.
 */
package com.jaltevio.article.fragment;

import app.domain.Availability;
import app.domain.DomainChecker;

public final class MirrorWebViewFieldInjector {
  public static void setWebViewClientHandler(MirrorWebView instance,
      DomainChecker domainChecker) {
    instance.domainChecker = domainChecker;
  }

  public static void setWebChromeClientHandler(MirrorWebView instance,
      Availability availability) {
    instance.networkChecker = availability;
  }
}
