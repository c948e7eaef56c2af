package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import app.config2.AppConfigSource;

import factory.Factory;

import config.FlavorConfig;

import provider.Provider2;

import topic.TopicDao;

public final class LatestNewsRequest_Factory implements Factory {
  private final Provider2<NewsApi> remoteServiceProvider;

  private final Provider2<TopicDao> topicDaoProvider;

  private final Provider2<FlavorConfig> flavorConfigProvider;

  private final Provider2<AppConfigSource> appConfigDataSourceProvider;

  public LatestNewsRequest_Factory(Provider2<NewsApi> remoteServiceProvider,
      Provider2<TopicDao> topicDaoProvider, Provider2<FlavorConfig> flavorConfigProvider,
      Provider2<AppConfigSource> appConfigDataSourceProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.topicDaoProvider = topicDaoProvider;
    this.flavorConfigProvider = flavorConfigProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public LatestNewsRequest get() {
    return newInstance(remoteServiceProvider.get(), topicDaoProvider.get(), flavorConfigProvider.get(), appConfigDataSourceProvider.get());
  }

  public static LatestNewsRequest_Factory create(
      Provider2<NewsApi> remoteServiceProvider, Provider2<TopicDao> topicDaoProvider,
      Provider2<FlavorConfig> flavorConfigProvider,
      Provider2<AppConfigSource> appConfigDataSourceProvider) {
    return new LatestNewsRequest_Factory(remoteServiceProvider, topicDaoProvider, flavorConfigProvider, appConfigDataSourceProvider);
  }

  public static LatestNewsRequest newInstance(NewsApi remoteService, TopicDao topicDao,
      FlavorConfig flavorConfig, AppConfigSource appConfigDataSource) {
    return new LatestNewsRequest(remoteService, topicDao, flavorConfig, appConfigDataSource);
  }
}
