/*
 * Static setters, each copying its argument straight into one ArticleContentView field without
 * checks, so a null argument is stored as null.
 */
package com.jaltevio.article.fragment;

import app.domain.Availability;
import app.domain.DomainChecker;
import app.article.webclient.DeepLinkMovementMethod;

public final class MirrorFrameLayoutFieldInjector {
  public static void setWebViewClientHandler(ArticleContentView instance,
      DomainChecker domainChecker) {
    instance.domainChecker = domainChecker;
  }

  /**
   * Stores the DeepLinkMovementMethod in externalLinkMovementMethod.
   */
  public static void setArticleLinkHandler(ArticleContentView instance,
      DeepLinkMovementMethod deepLinkMovementMethod) {
    instance.externalLinkMovementMethod = deepLinkMovementMethod;
  }

  public static void setWebChromeClientHandler(ArticleContentView instance,
      Availability availability) {
    instance.networkChecker = availability;
  }
}
