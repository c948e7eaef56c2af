/*
 * Supplies TopicRequest instances from five providers: the news API, a topic DAO, flavor config,
 * an app config source and a kotlinx.coroutines CoroutineDispatcher. create wraps the providers.
 * get resolves all five at call time and passes them to newInstance, which runs the constructor in
 * that same order.
 */
package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import app.config2.AppConfigSource;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import config.FlavorConfig;

import javax.inject.Provider;

import dao.TopicDao;

public final class TopicRequest_Factory implements Factory {
  private final Provider<NewsApi> remoteServiceProvider;

  private final Provider<TopicDao> topicDaoProvider;

  private final Provider<FlavorConfig> flavorConfigProvider;

  private final Provider<AppConfigSource> appConfigDataSourceProvider;

  /**
   * Supplies the CoroutineDispatcher passed as TopicRequest's fifth argument; which dispatcher
   * this is depends entirely on the binding behind the provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TopicRequest_Factory(Provider<NewsApi> remoteServiceProvider,
      Provider<TopicDao> topicDaoProvider, Provider<FlavorConfig> flavorConfigProvider,
      Provider<AppConfigSource> appConfigDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.topicDaoProvider = topicDaoProvider;
    this.flavorConfigProvider = flavorConfigProvider;
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TopicRequest get() {
    // Resolves every provider on each call, so a freshly built TopicRequest receives whatever
    // instances the providers currently return.
    return newInstance(remoteServiceProvider.get(), topicDaoProvider.get(), flavorConfigProvider.get(), appConfigDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static TopicRequest_Factory create(Provider<NewsApi> remoteServiceProvider,
      Provider<TopicDao> topicDaoProvider, Provider<FlavorConfig> flavorConfigProvider,
      Provider<AppConfigSource> appConfigDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TopicRequest_Factory(remoteServiceProvider, topicDaoProvider, flavorConfigProvider, appConfigDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from resolved values; the order must match the TopicRequest constructor.
   */
  public static TopicRequest newInstance(NewsApi remoteService, TopicDao topicDao,
      FlavorConfig flavorConfig, AppConfigSource appConfigDataSource, CoroutineDispatcher ioDispatcher) {
    return new TopicRequest(remoteService, topicDao, flavorConfig, appConfigDataSource, ioDispatcher);
  }
}
