package news.di;

import com.jaltevio.data.news.remote.request.LatestNewsRequest;
import com.jaltevio.data.news.remote.request.PuzzleRequest;
import com.jaltevio.data.news.remote.request.TopicRequest;
import com.jaltevio.data.news.remote.request.TopicRequestManageable;

import app.config.AppInfo;
import app.config2.AppConfigSource;

import jobs.TmJobManager;

import inject.MappingUtils;
import inject.Provider2;

import async.ExecutionContext;

public final class TopicRequestManageableProvider implements Provider2 {
    public static TopicRequestManageable provide(TopicRequest topicRequest, LatestNewsRequest latestNewsRequest, PuzzleRequest puzzleRequest, TmJobManager topicsManager, AppConfigSource appConfig, AppInfo newsInfo, ExecutionContext networkContext) {
        RequestModule module = RequestModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideTopicRequestManager(topicRequest, latestNewsRequest, puzzleRequest, topicsManager, appConfig, newsInfo, networkContext));
    }
}
