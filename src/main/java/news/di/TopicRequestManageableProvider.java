/*
 * Builds the TopicRequestManageable through the shared RequestModule from the topic, latest-news
 * and puzzle requests plus the job manager, config, app info and network dispatcher.
 */
package news.di;

import com.jaltevio.data.news.remote.request.LatestNewsRequest;
import com.jaltevio.data.news.remote.request.PuzzleRequest;
import com.jaltevio.data.news.remote.request.TopicRequest;
import com.jaltevio.data.news.remote.request.TopicRequestManageable;

import app.config.AppInfo;
import app.config2.AppConfigSource;

import jobs.TmJobManager;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TopicRequestManageableProvider {
    /**
     * All seven arguments pass to provideTopicRequestManager unchanged and in the same order;
     * checkNotNull turns a null result into a NullPointerException instead of handing null to
     * callers.
     */
    public static TopicRequestManageable provide(TopicRequest topicRequest, LatestNewsRequest latestNewsRequest, PuzzleRequest puzzleRequest, TmJobManager topicsManager, AppConfigSource appConfig, AppInfo newsInfo, CoroutineDispatcher networkContext) {
        RequestModule module = RequestModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideTopicRequestManager(topicRequest, latestNewsRequest, puzzleRequest, topicsManager, appConfig, newsInfo, networkContext));
    }
}
