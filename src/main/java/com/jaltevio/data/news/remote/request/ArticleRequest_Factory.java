package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import app.config2.AppConfigSource;

import factory.Factory;

import config.FlavorConfig;

import io.ArticleRepository;

import provider.Provider2;

import auth2.SessionManager2;

public final class ArticleRequest_Factory implements Factory {
  private final Provider2<NewsApi> newsApiProvider;

  private final Provider2<ArticleRepository> articleDaoProvider;

  private final Provider2<SessionManager2> loginRepositoryProvider;

  private final Provider2<FlavorConfig> flavorConfigProvider;

  private final Provider2<AppConfigSource> appConfigDataSourceProvider;

  public ArticleRequest_Factory(Provider2<NewsApi> newsApiProvider,
      Provider2<ArticleRepository> articleDaoProvider,
      Provider2<SessionManager2> loginRepositoryProvider,
      Provider2<FlavorConfig> flavorConfigProvider,
      Provider2<AppConfigSource> appConfigDataSourceProvider) {
    this.newsApiProvider = newsApiProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.flavorConfigProvider = flavorConfigProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public ArticleRequest get() {
    return newInstance(newsApiProvider.get(), articleDaoProvider.get(), loginRepositoryProvider.get(), flavorConfigProvider.get(), appConfigDataSourceProvider.get());
  }

  public static ArticleRequest_Factory create(Provider2<NewsApi> newsApiProvider,
      Provider2<ArticleRepository> articleDaoProvider,
      Provider2<SessionManager2> loginRepositoryProvider,
      Provider2<FlavorConfig> flavorConfigProvider,
      Provider2<AppConfigSource> appConfigDataSourceProvider) {
    return new ArticleRequest_Factory(newsApiProvider, articleDaoProvider, loginRepositoryProvider, flavorConfigProvider, appConfigDataSourceProvider);
  }

  public static ArticleRequest newInstance(NewsApi newsApi, ArticleRepository articleDao,
      SessionManager2 loginRepository, FlavorConfig flavorConfig,
      AppConfigSource appConfigDataSource) {
    return new ArticleRequest(newsApi, articleDao, loginRepository, flavorConfig, appConfigDataSource);
  }
}
