/*
 * Static setters that write values straight into fields of a given PuzzleArticleFragment, with no
 * checks, so a null argument is stored as is.
 */
package com.jaltevio.puzzles.ui;

import app.analytics3.ArticleAnalyticsRepository;
import app.domain.Availability;

/** Static setters used to inject the fields of {@link PuzzleArticleFragment}. */
public final class PuzzleArticleFieldInjector {
  public static void setImageLoader(PuzzleArticleFragment instance,
      ArticleAnalyticsRepository imageLoader) {
    instance.articleAnalyticsRepository = imageLoader;
  }

  /**
   * Stores the Availability argument in networkChecker, replacing any earlier value.
   */
  public static void setProgress(PuzzleArticleFragment instance, Availability progress) {
    instance.networkChecker = progress;
  }
}
