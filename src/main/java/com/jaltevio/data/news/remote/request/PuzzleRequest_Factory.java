package com.jaltevio.data.news.remote.request;

import com.jaltevio.data.news.remote.NewsApi;

import factory.Factory;

import provider.Provider2;

import topic.TopicDao;

public final class PuzzleRequest_Factory implements Factory {
  private final Provider2<NewsApi> remoteServiceProvider;

  private final Provider2<TopicDao> topicDaoProvider;

  public PuzzleRequest_Factory(Provider2<NewsApi> remoteServiceProvider,
      Provider2<TopicDao> topicDaoProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.topicDaoProvider = topicDaoProvider;
  }

  @Override
  public PuzzleRequest get() {
    return newInstance(remoteServiceProvider.get(), topicDaoProvider.get());
  }

  public static PuzzleRequest_Factory create(Provider2<NewsApi> remoteServiceProvider,
      Provider2<TopicDao> topicDaoProvider) {
    return new PuzzleRequest_Factory(remoteServiceProvider, topicDaoProvider);
  }

  public static PuzzleRequest newInstance(NewsApi remoteService, TopicDao topicDao) {
    return new PuzzleRequest(remoteService, topicDao);
  }
}
