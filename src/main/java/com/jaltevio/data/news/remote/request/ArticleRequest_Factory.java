/*
 * Builds ArticleRequest objects for Dagger from five providers: a news API, an article repository,
 * a session manager, flavor config and an app config source. create wraps the providers in a
 * factory. Each get() call resolves every provider at that moment and hands the results to
 * newInstance, which calls the constructor, so argument order is set in one place.
 */
package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import app.config2.AppConfigSource;

import dagger.internal.Factory;

import config.FlavorConfig;

import io.ArticleRepository;

import javax.inject.Provider;

import auth2.SessionManager2;

public final class ArticleRequest_Factory implements Factory {
  /**
   * Providers are held instead of values so that each get() resolves them again; a provider's
   * scope decides whether repeated calls return the same instance.
   */
  private final Provider<NewsApi> newsApiProvider;

  private final Provider<ArticleRepository> articleDaoProvider;

  private final Provider<SessionManager2> loginRepositoryProvider;

  private final Provider<FlavorConfig> flavorConfigProvider;

  private final Provider<AppConfigSource> appConfigDataSourceProvider;

  public ArticleRequest_Factory(Provider<NewsApi> newsApiProvider,
      Provider<ArticleRepository> articleDaoProvider,
      Provider<SessionManager2> loginRepositoryProvider,
      Provider<FlavorConfig> flavorConfigProvider,
      Provider<AppConfigSource> appConfigDataSourceProvider) {
    this.newsApiProvider = newsApiProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.flavorConfigProvider = flavorConfigProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public ArticleRequest get() {
    // Providers are asked in constructor-parameter order; if one throws, no ArticleRequest is
    // built.
    return newInstance(newsApiProvider.get(), articleDaoProvider.get(), loginRepositoryProvider.get(), flavorConfigProvider.get(), appConfigDataSourceProvider.get());
  }

  public static ArticleRequest_Factory create(Provider<NewsApi> newsApiProvider,
      Provider<ArticleRepository> articleDaoProvider,
      Provider<SessionManager2> loginRepositoryProvider,
      Provider<FlavorConfig> flavorConfigProvider,
      Provider<AppConfigSource> appConfigDataSourceProvider) {
    return new ArticleRequest_Factory(newsApiProvider, articleDaoProvider, loginRepositoryProvider, flavorConfigProvider, appConfigDataSourceProvider);
  }

  /**
   * Builds from already-resolved dependencies without providers; parameter order must match the
   * ArticleRequest constructor.
   */
  public static ArticleRequest newInstance(NewsApi newsApi, ArticleRepository articleDao,
      SessionManager2 loginRepository, FlavorConfig flavorConfig,
      AppConfigSource appConfigDataSource) {
    return new ArticleRequest(newsApi, articleDao, loginRepository, flavorConfig, appConfigDataSource);
  }
}
