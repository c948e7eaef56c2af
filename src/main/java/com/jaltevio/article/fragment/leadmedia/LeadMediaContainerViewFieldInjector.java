/*
 * Static setters that store an AppConfig in configRepository and a FlavorConfig in flavorConfig on
 * an ArticleLeadMediaView, assigning each argument directly.
 */
package com.jaltevio.article.fragment.leadmedia;

import config.FlavorConfig;
import app.repository.AppConfig;

public final class LeadMediaContainerViewFieldInjector {
  public static void setLeadMediaHandler(ArticleLeadMediaView instance,
      AppConfig configService) {
    instance.configRepository = configService;
  }

  public static void setVideoPlayerHandler(ArticleLeadMediaView instance,
      FlavorConfig flavorConfig) {
    instance.flavorConfig = flavorConfig;
  }
}
