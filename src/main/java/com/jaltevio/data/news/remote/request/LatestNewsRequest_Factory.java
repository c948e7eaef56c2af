/*
 * Supplies LatestNewsRequest instances to Dagger from four providers: the news API, a topic DAO,
 * flavor config and an app config source. create wraps the providers. get resolves each one at
 * call time and passes the values to newInstance, which runs the constructor.
 */
package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import app.config2.AppConfigSource;

import dagger.internal.Factory;

import config.FlavorConfig;

import javax.inject.Provider;

import dao.TopicDao;

public final class LatestNewsRequest_Factory implements Factory {
  private final Provider<NewsApi> remoteServiceProvider;

  private final Provider<TopicDao> topicDaoProvider;

  private final Provider<FlavorConfig> flavorConfigProvider;

  private final Provider<AppConfigSource> appConfigDataSourceProvider;

  public LatestNewsRequest_Factory(Provider<NewsApi> remoteServiceProvider,
      Provider<TopicDao> topicDaoProvider, Provider<FlavorConfig> flavorConfigProvider,
      Provider<AppConfigSource> appConfigDataSourceProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.topicDaoProvider = topicDaoProvider;
    this.flavorConfigProvider = flavorConfigProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public LatestNewsRequest get() {
    // Each call resolves all four providers afresh, so the request gets whatever instances their
    // bindings' scopes yield.
    return newInstance(remoteServiceProvider.get(), topicDaoProvider.get(), flavorConfigProvider.get(), appConfigDataSourceProvider.get());
  }

  public static LatestNewsRequest_Factory create(
      Provider<NewsApi> remoteServiceProvider, Provider<TopicDao> topicDaoProvider,
      Provider<FlavorConfig> flavorConfigProvider,
      Provider<AppConfigSource> appConfigDataSourceProvider) {
    return new LatestNewsRequest_Factory(remoteServiceProvider, topicDaoProvider, flavorConfigProvider, appConfigDataSourceProvider);
  }

  /**
   * Direct construction path; arguments must follow the LatestNewsRequest constructor order.
   */
  public static LatestNewsRequest newInstance(NewsApi remoteService, TopicDao topicDao,
      FlavorConfig flavorConfig, AppConfigSource appConfigDataSource) {
    return new LatestNewsRequest(remoteService, topicDao, flavorConfig, appConfigDataSource);
  }
}
