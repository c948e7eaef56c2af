/*
 * Static setters that write four dependencies into an ArticleWrapperFragment: a LinkNavigator, an
 * ArticleDetailIdling, an Availability and a Counter. Each is assigned straight to its own field,
 * without checks.
 */
package com.jaltevio.article.ui.wrapper;

import app.domain.Availability;
import app.repository.Counter;
import app.navigation3.LinkNavigator;
import articledetail.ArticleDetailIdling;

public final class ArticleWrapperFieldInjector {
  public static void setArticleTracker(ArticleWrapperFragment instance,
      LinkNavigator linkNavigator) {
    instance.linkDispatcherNavigatable = linkNavigator;
  }

  /**
   * Stores the idling object in articleDetailIdlingResource.
   */
  public static void setArticleAnalytics(ArticleWrapperFragment instance,
      ArticleDetailIdling idling) {
    instance.articleDetailIdlingResource = idling;
  }

  public static void setWebChromeClientHandler(ArticleWrapperFragment instance,
      Availability availability) {
    instance.networkChecker = availability;
  }

  public static void setArticleScrollListener(ArticleWrapperFragment instance, Counter counter) {
    instance.articleSwipeCounter = counter;
  }
}
