package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import app.config2.AppConfigSource;

import dispatcher.AppDispatcher;

import factory.Factory;

import config.FlavorConfig;

import provider.Provider2;

import topic.TopicDao;

public final class TopicRequest_Factory implements Factory {
  private final Provider2<NewsApi> remoteServiceProvider;

  private final Provider2<TopicDao> topicDaoProvider;

  private final Provider2<FlavorConfig> flavorConfigProvider;

  private final Provider2<AppConfigSource> appConfigDataSourceProvider;

  private final Provider2<AppDispatcher> ioDispatcherProvider;

  public TopicRequest_Factory(Provider2<NewsApi> remoteServiceProvider,
      Provider2<TopicDao> topicDaoProvider, Provider2<FlavorConfig> flavorConfigProvider,
      Provider2<AppConfigSource> appConfigDataSourceProvider,
      Provider2<AppDispatcher> ioDispatcherProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.topicDaoProvider = topicDaoProvider;
    this.flavorConfigProvider = flavorConfigProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TopicRequest get() {
    return newInstance(remoteServiceProvider.get(), topicDaoProvider.get(), flavorConfigProvider.get(), appConfigDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static TopicRequest_Factory create(Provider2<NewsApi> remoteServiceProvider,
      Provider2<TopicDao> topicDaoProvider, Provider2<FlavorConfig> flavorConfigProvider,
      Provider2<AppConfigSource> appConfigDataSourceProvider,
      Provider2<AppDispatcher> ioDispatcherProvider) {
    return new TopicRequest_Factory(remoteServiceProvider, topicDaoProvider, flavorConfigProvider, appConfigDataSourceProvider, ioDispatcherProvider);
  }

  public static TopicRequest newInstance(NewsApi remoteService, TopicDao topicDao,
      FlavorConfig flavorConfig, AppConfigSource appConfigDataSource, AppDispatcher ioDispatcher) {
    return new TopicRequest(remoteService, topicDao, flavorConfig, appConfigDataSource, ioDispatcher);
  }
}
